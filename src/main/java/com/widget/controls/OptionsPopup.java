/*
 * Builds a drop-down list of string options in a PopupWindow anchored to a view. The constructor
 * picks a width from displayType, then inflates a layout chosen by source. It wires an
 * OptionsAdapter over the same items list, attaches the click listener, and creates a focusable
 * popup. show() places the popup under the anchor with a horizontal offset per displayType, and
 * dismiss() closes it. The static helpers read display metrics and the status bar dimension.
 */
package com.widget.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.widget.controls.util.ResourceHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 *   类说明—>公共弹窗
 */

public class OptionsPopup {
    private PopupWindow popupWindow = null;
    View contentView;
    private OptionsAdapter adapter = null;
    
    private ArrayList<String> items = new ArrayList<String>();
    private ListView listView = null;
    private View anchorView;
    private int popupWidth;
    private int displayType;
    private AdapterView.OnItemClickListener itemClickListener;
    private String source;
    private Context context;
    
    public OptionsPopup(Context context, ArrayList<String> items, int displayType , View anchorView, AdapterView.OnItemClickListener itemClickListener,String source) {
        this.context = context;
        this.items = items;
        this.displayType = displayType;
        this.anchorView=anchorView;
        this.itemClickListener = itemClickListener;
        this.source = source;
        initWidth();
    }

    /**
     * Types 1, 2 and any unknown value use the normal_width_160 dimen; type 3 uses
     * normal_width_120. initPopup runs last because the PopupWindow is created with popupWidth.
     */
    private void initWidth() {
        switch (displayType) {
        case 1:
            
            popupWidth = context.getResources().getDimensionPixelSize(ResourceHelper.getDimenId(context, "normal_width_160"));
            break;
        case 2:
        	popupWidth = context.getResources().getDimensionPixelSize(ResourceHelper.getDimenId(context, "normal_width_160"));
            break;
        case 3:
        	popupWidth = context.getResources().getDimensionPixelSize(ResourceHelper.getDimenId(context, "normal_width_120"));
            break;
        default:
        	popupWidth = context.getResources().getDimensionPixelSize(ResourceHelper.getDimenId(context, "normal_width_160"));
            break;
        }
        initPopup();
    }
    
    //设置背景
    public void setBackgroundResource(int resourceId) {
    	// Applies to the list inside the popup, not to the PopupWindow itself.
    	listView.setBackgroundResource(resourceId);
    }

    /**
     * context must be an Activity for the casts. Any exception is thrown on from the constructor, so
     * later calls find popupWindow and listView created.
     */
    private void initPopup() {
    	try {
    		if ("indexLogin".equals(source)) {
    			int resourceId = ResourceHelper.getLayoutId(context, "usercenter_options_white");
            	contentView = ((Activity) context).getLayoutInflater().inflate(resourceId, null);
    		} else {
    			int resourceId = ResourceHelper.getLayoutId(context, "usercenter_options");
            	contentView = ((Activity) context).getLayoutInflater().inflate(resourceId, null);
    		}
            
            int listId = ResourceHelper.getViewId(context, "list");
            listView = (ListView) contentView.findViewById(listId);
            
        	int selector = ResourceHelper.getColorId(context, "transparent");
            listView.setSelector(selector);
            // The adapter gets the same items reference this popup received, so it reads the
            // caller's list.
            adapter = new OptionsAdapter((Activity) context, items,source);
            listView.setAdapter(adapter);
            
            // The final true makes the popup focusable. With outside touch enabled and a
            // background drawable set, a touch outside the window closes it.
            popupWindow = new PopupWindow(contentView, popupWidth, LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            listView.setOnItemClickListener(itemClickListener);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each case centres the popup under the anchor. With a 1080 px wide screen, popupWidth 480 and
     * an anchor 600 wide, popupLeft is (1080-480)/2 = 300 and anchorLeft is (1080-600)/2 = 240.
     * The x offset is then 60, which equals (600-480)/2. Unknown display types show nothing.
     */
    public void show() {
        switch (displayType) {
        case 1:
            int popupLeft1 = (getScreenSize(context)[0] - popupWidth) / 2;
            int anchorLeft1 = (getScreenSize(context)[0] - anchorView.getWidth()) / 2;
            
            // Case 1 adds a further 35 pixels to the right on top of the centring offset.
            popupWindow.showAsDropDown(anchorView, popupLeft1 - anchorLeft1 + 35, 0);
            
            break;
        case 2:
            int popupLeft2 = (getScreenSize(context)[0] - popupWidth) / 2;
            int anchorLeft2 = (getScreenSize(context)[0] - anchorView.getWidth()) / 2;
            
            popupWindow.showAsDropDown(anchorView, popupLeft2 - anchorLeft2, 0);
            break;
        case 3:
        	int popupLeft3 = (getScreenSize(context)[0] - popupWidth) / 2;
            int anchorLeft3 = (getScreenSize(context)[0] - anchorView.getWidth()) / 2;
            
            popupWindow.showAsDropDown(anchorView, popupLeft3 - anchorLeft3, 0);
        default:
            break;
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * 获取屏幕尺寸
     */
    public static int[] getScreenSize(Context context) {
        // Returns {width, height} in pixels, with the height reduced by the status bar height;
        // that height is 0 if its lookup fails.
        int width = 0;
        int height = 0;
        int statusBarHeight = 0;

        int[] size = new int[2];
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        statusBarHeight = getStatusBarHeight(context);
        width = dm.widthPixels;
        height = dm.heightPixels - statusBarHeight;
        size[0] = width;
        size[1] = height;
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's internal status_bar_height dimen id by reflection and converts it
        // to pixels. Any failure prints the stack trace and leaves the result at 0.
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            result = context.getResources().getDimensionPixelSize(Integer.parseInt(field.get(obj).toString()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
