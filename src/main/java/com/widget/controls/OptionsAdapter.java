/*
 * Supplies the rows of the options list shown by OptionsPopup. Each row shows one string from the
 * items list it is given. The row layout is looked up by name at run time: the index variant when
 * source is "indexLogin", the plain one otherwise. Rows are recycled through a ViewHolder stored
 * as the view's tag.
 */
package com.widget.controls;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.widget.controls.util.ResourceHelper;

import java.util.ArrayList;

/**
 * 
 * 类说明—>适配器
 * 
 */
public class OptionsAdapter extends BaseAdapter {

    private ArrayList<String> items = new ArrayList<String>();;
    private Activity activity = null;
    private String source;

    public OptionsAdapter(Activity activity, ArrayList<String> items,String source) {
        super();
        this.activity = activity;
        this.items = items;
        this.source = source;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is built only when there is no recycled view. The layout choice depends on source,
        // and the later setTag lets reused rows skip the lookups below.
        if (convertView == null) {
            holder = new ViewHolder();
            if ("indexLogin".equals(source)){
            	try {
                    int layoutId = ResourceHelper.getLayoutId(activity, "usercenter_options_item_index");
                    convertView = LayoutInflater.from(activity).inflate(layoutId, null);
                } catch (Exception e) {
                }
            } else {
	            try {
	                int layoutId = ResourceHelper.getLayoutId(activity, "usercenter_options_item");
	                convertView = LayoutInflater.from(activity).inflate(layoutId, null);
	            } catch (Exception e) {
	            }
            }
            
            
            try {
                // The TextView id is resolved from the name "item_text" through ResourceHelper, so
                // both row layouts need a view with that id.
                int textId = ResourceHelper.getViewId(activity, "item_text");
                holder.label = (TextView) convertView.findViewById(textId);
            } catch (Exception e) {
            }
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is set on every call, for new and recycled rows alike, because a recycled row
        // still shows an earlier item.
        String label = items.get(position);
        holder.label.setText(label);
        return convertView;
    }
}
