/*
 * Click handler for one bottom menu item: if it is not already selected, every child is restyled
 * by position and the container's tag takes the new index; listener is called on every click.
 */
package com.zq.common.res;

import android.view.View;
import android.widget.LinearLayout;

import com.zq.common.util.StringUtil;

/**
 * 底部菜单项的点击：选中点击的项，恢复其余各项，并以序号回调
 */
class MenuItemClickListener implements View.OnClickListener {
	private final LinearLayout layoutMenu;
	private final int index;
	private final BottomMenuBuilder.OnMenuClickListener listener;

	MenuItemClickListener(LinearLayout layoutMenu, int index, BottomMenuBuilder.OnMenuClickListener listener) {
		this.layoutMenu = layoutMenu;
		this.index = index;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// A missing or non-numeric tag counts as item 1.
		int current = StringUtil.toInt(layoutMenu.getTag(), 1);
		if (current != index) {
			for (int i = 0; i < layoutMenu.getChildCount(); i++) {
				BottomMenuBuilder.showItem(v.getContext(), layoutMenu.getChildAt(i), i + 1 == index);
			}
			layoutMenu.setTag(index);
		}
		listener.onMenuClick(index);
	}
}
