/*
 * Click handler for menu rows built by BottomMenuBuilder. The container's tag stores the selected
 * type. Picking a different row restores every row's normal image and color, highlights the tapped
 * row and reports its type. Re-picking the selected row reports it only when notifyWhenSelected is
 * true.
 */
package com.zq.education.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zq.common.util.StringUtil;
import com.widget.controls.util.ResourceHelper;
import com.zq.common.res.XmlBottomMenu;

class BottomMenuClickListener implements View.OnClickListener {
	private final LinearLayout layoutMenu;
	private final com.zq.common.res.BottomMenuBuilder.OnSelectListener listener;
	private final boolean notifyWhenSelected;
	private final Context context;

	BottomMenuClickListener(LinearLayout layoutMenu, boolean notifyWhenSelected,
			com.zq.common.res.BottomMenuBuilder.OnSelectListener listener, Context context) {
		this.layoutMenu = layoutMenu;
		this.notifyWhenSelected = notifyWhenSelected;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// A view without a descriptor tag is ignored.
		XmlBottomMenu menu = (XmlBottomMenu) v.getTag();
		if (null == menu) {
			return;
		}

		// 菜单容器的 tag 保存当前选中项的类型
		int currentType = StringUtil.toInt(layoutMenu.getTag(), 1);
		// With no stored tag the current type counts as 1. So the first tap on a type-1 row takes
		// the else branch and changes no highlighting.
		if (currentType != menu.Type) {
			int childCount = layoutMenu.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View item = layoutMenu.getChildAt(i);
				XmlBottomMenu tag = (XmlBottomMenu) item.getTag();
				ImageView itemImage = (ImageView) item.findViewById(ResourceHelper.getViewId(context,
						"item_img"));
				TextView itemText = (TextView) item.findViewById(ResourceHelper
						.getViewId(context, "item_tv_name"));
				// Every child must carry a descriptor tag, since tag is used without a null check.
				itemImage.setImageResource(ResourceHelper.getDrawableId(context, tag.ImageRes));
				itemText.setTextColor(context.getResources().getColor(
						ResourceHelper.getResourceId(context, tag.TextColor, "color")));
			}
			// The new type is stored before the listener runs, so a listener that rebuilds or
			// reads the menu sees the new selection.
			layoutMenu.setTag(menu.Type);

			ImageView itemImage = (ImageView) v.findViewById(ResourceHelper.getViewId(context,
					"item_img"));
			TextView itemText = (TextView) v.findViewById(ResourceHelper.getViewId(context,
					"item_tv_name"));
			itemImage.setImageResource(ResourceHelper.getDrawableId(context, menu.SelectImageRes));
			itemText.setTextColor(context.getResources().getColor(
					ResourceHelper.getResourceId(context, menu.SelectTextColor, "color")));

			if (null != listener) {
				listener.onMenuSelected(menu.Type);
			}
		} else {
			if (notifyWhenSelected) {
				if (null != listener) {
					listener.onMenuSelected(menu.Type);
				}
			}
		}
	}
}
