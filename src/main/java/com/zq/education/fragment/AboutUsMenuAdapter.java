/*
 * Binds each XmlMenu entry to one row of AboutUsFragment's list, turning the entry's image and
 * text colour names into resource ids through the fragment's activity. Every row shares the
 * fragment's clickListener, which gets the tapped entry back from the tag stored on the row, so
 * the tag must be set for each bound row.
 */
package com.zq.education.fragment;

import android.content.Context;

import com.zq.base.adapter.CommonAdapter;
import com.zq.ui.adapter.ViewHolder;
import com.widget.controls.util.ResourceHelper;
import com.zq.common.res.XmlMenu;
import com.zq.education.R;

class AboutUsMenuAdapter extends CommonAdapter<XmlMenu> {
    AboutUsMenuAdapter(AboutUsFragment fragment, Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        aboutUsFragment = fragment;
    }

    @Override
    protected void convert(ViewHolder viewHolder, XmlMenu menu) {
        viewHolder.setText(R.id.item_tv_name, menu.Title);
        // ImageRes and TextColor hold resource names, not ids, and are looked up against the
        // fragment's activity each time a row is bound.
        viewHolder.setImageResource(R.id.item_img, ResourceHelper.getDrawableId(aboutUsFragment.getActivity(), menu.ImageRes));
        viewHolder.setTextColor(R.id.item_tv_name, aboutUsFragment.getResources().getColor(
                ResourceHelper.getResourceId(aboutUsFragment.getActivity(), menu.TextColor, "color")));
        // The menu entry travels with the row so the click listener can read it back
        viewHolder.setTag(R.id.item_layout, R.id.OBJ, menu);
        viewHolder.setOnClickListener(R.id.item_layout, aboutUsFragment.clickListener);
    }
    
    final AboutUsFragment aboutUsFragment;
}
