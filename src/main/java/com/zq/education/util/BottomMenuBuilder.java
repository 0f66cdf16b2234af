/*
 * Builds menu rows from menu descriptors into a vertical container. It also reads menu entries
 * from an XML asset into BottomMenuItem objects. Each built row carries its descriptor as a tag
 * and a BottomMenuClickListener that switches highlighting and reports the selected type.
 */
package com.zq.education.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zq.common.util.DimensionUtil;
import com.zq.common.util.StringUtil;
import com.zq.common.res.AssetReader;
import com.widget.controls.util.ResourceHelper;
import com.zq.common.res.XmlBottomMenu;
import com.zq.common.res.XmlMenuLoader;
import com.zq.education.usercenter.BottomMenuItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BottomMenuBuilder {

	/**
	 * Rebuilds the container from scratch. Rows appear in list order, and each row starts with the
	 * unselected image and color.
	 */
	public static void buildMenu(Context context, LinearLayout layoutMenu, List<XmlBottomMenu> menus,
			com.zq.common.res.BottomMenuBuilder.OnSelectListener listener, boolean notifyWhenSelected) {
		List<View> menuItems = new ArrayList<View>();
		if (null != layoutMenu) {
			layoutMenu.removeAllViews();
		}
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// Rows share the screen height minus 264 pixels. For example, 1920 - 264 = 1656 over 6
		// menus gives 276 per row. An empty list divides by zero and throws ArithmeticException.
		int itemHeight = (DimensionUtil.getScreenHeight(context) - 264) / menus.size();
		for (XmlBottomMenu menu : menus) {
			// The row layout is resolved by name at run time, so a missing "slide_menu_item"
			// layout makes inflation fail.
			int id = context.getResources().getIdentifier("slide_menu_item", "layout", context.getPackageName());
			RelativeLayout layoutMenuItem = (RelativeLayout) inflater.inflate(id, null);
			menuItems.add(layoutMenuItem);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
			layoutMenuItem.setLayoutParams(params);
			ImageView itemImage = (ImageView) layoutMenuItem.findViewById(ResourceHelper.getViewId(context, "item_img"));
			TextView itemText = (TextView) layoutMenuItem.findViewById(ResourceHelper.getViewId(context, "item_tv_name"));
			// A row whose layout lacks the image or the text view is skipped and never added to
			// the container.
			if (null != itemImage && null != itemText) {
				itemImage.setImageResource(ResourceHelper.getDrawableId(context, menu.ImageRes));
				itemText.setTextColor(context.getResources().getColor(ResourceHelper.getResourceId(context, menu.TextColor, "color")));
				itemText.setText(menu.Title);
				// The click listener reads this tag to learn the row's type and its images and
				// colors.
				layoutMenuItem.setTag(menu);
				layoutMenuItem.setOnClickListener(new BottomMenuClickListener(layoutMenu, notifyWhenSelected, listener, context));
				layoutMenu.addView(layoutMenuItem);
			}
		}
	}

    /**
     * Returns null when the asset cannot be opened or parsed, or when it yields no entries.
     * Otherwise it returns one item per XML entry, in file order.
     */
    public static List<BottomMenuItem> loadMenuItems(Context context, String assetName, String rootNode, String subNode) {
        List<BottomMenuItem> menuItems = new ArrayList<BottomMenuItem>();
        List<Map<String, String>> maps = null;
        // Try-with-resources closes the asset stream even when parsing throws.
        try (InputStream is = AssetReader.open(context, assetName)) {
            maps = XmlMenuLoader.parse(is, rootNode, subNode);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (null == maps || maps.size() == 0) {
            return null;
        }

        int mapsSize = maps.size();
        for (int mapIndex = 0; mapIndex < mapsSize; mapIndex++) {
            Map<String, String> map = maps.get(mapIndex);
            BottomMenuItem menuItem = new BottomMenuItem();
            menuItem.textColor = map.get("TextColor");
            menuItem.selectTextColor = map.get("SelectTextColor");
            menuItem.imageRes = map.get("ImageRes");
            menuItem.selectImageRes = map.get("SelectImageRes");
            menuItem.title = map.get("Title");
            // Type is converted with a fallback of 1, which is the type the click listener assumes
            // when none is stored.
            menuItem.type = StringUtil.toInt(map.get("Type"), 1);
            menuItem.packageName = map.get("Package");
            menuItem.url = map.get("URL");
            menuItems.add(menuItem);
        }
        return menuItems;
    }
}
