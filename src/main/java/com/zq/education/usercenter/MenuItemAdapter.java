/*
 * Binds XML-defined menu entries to user-center rows and routes every row's click to the
 * fragment's shared click listener.
 */
package com.zq.education.usercenter;

import android.content.Context;

import com.zq.base.adapter.CommonAdapter;
import com.zq.ui.adapter.ViewHolder;
import com.widget.controls.util.ResourceHelper;
import com.zq.common.res.XmlMenu;
import com.zq.education.R;

class MenuItemAdapter extends CommonAdapter<XmlMenu>{
	final UserCenterFragment fragment;
	
	
	MenuItemAdapter(UserCenterFragment fragment,Context context, int layoutId) {
		super(context, layoutId);
		this.fragment = fragment;
	}



	@Override
	protected void convert(ViewHolder holder, XmlMenu menu) {
		
		holder.setText(R.id.item_tv_title, menu.Title);
		// The image is stored as a resource name in the menu entry and resolved to a drawable id
		// at bind time.
		holder.setImageResource(R.id.item_img, ResourceHelper.getDrawableId(context,menu.ImageRes));
		// Menu type is stored under R.id.OBJ because FragmentClickListener reads it back from the
		// clicked row to decide what to open.
		holder.setTag(R.id.item_layout, R.id.OBJ, menu.Type);
		holder.setOnClickListener(R.id.item_layout, fragment.clickListener);
		
	}

}
