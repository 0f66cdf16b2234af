/*
 * Builds a row of bottom menu items from XmlBottomMenu entries and keeps the selection on the
 * views themselves: the container's tag holds the selected 1-based index and each item's tag holds
 * its menu entry. showItem reads that entry to pick the normal or selected icon and text color,
 * and MenuItemClickListener uses both tags to move the highlight on click.
 */
package com.zq.common.res;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.controls.util.ResourceHelper;
import com.zq.common.R;

import java.util.List;

/**
 * 构建底部菜单：每项为一个bottom_menu_item，以其XmlBottomMenu为tag，菜单容器的tag为当前选中项的序号(从1开始)
 */
public class BottomMenuBuilder {

	/**
	 * 菜单项按类型选中时的回调
	 */
	public interface OnSelectListener {
		void onMenuSelected(int type);
	}

	/**
	 * 菜单项点击回调，index从1开始
	 */
	public interface OnMenuClickListener {
		void onMenuClick(int index);
	}

	/**
	 * 重建菜单，selected(从1开始)为选中项。点击未选中的项时切换选中，每次点击都回调
	 */
	public static void buildMenu(Context context, LinearLayout layoutMenu, int selected, List<XmlBottomMenu> menus,
			OnMenuClickListener listener, boolean notifyWhenSelected) {
		layoutMenu.removeAllViews();
		// Stored as an Integer; MenuItemClickListener reads it back with StringUtil.toInt.
		layoutMenu.setTag(selected);
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < menus.size(); i++) {
			XmlBottomMenu menu = menus.get(i);
			View item = inflater.inflate(R.layout.bottom_menu_item, layoutMenu, false);
			// Zero width with weight 1 splits the row equally, e.g. four items each take a
			// quarter.
			item.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			((TextView) item.findViewById(R.id.item_tv_name)).setText(menu.Title);
			item.setTag(menu);
			// Items are numbered from 1, so selected 0 or above the count highlights nothing.
			showItem(context, item, selected == i + 1);
			item.setOnClickListener(new MenuItemClickListener(layoutMenu, i + 1, listener));
			layoutMenu.addView(item);
		}
	}

	/**
	 * 按是否选中设置菜单项的图标和文字颜色
	 */
	static void showItem(Context context, View item, boolean selected) {
		XmlBottomMenu menu = (XmlBottomMenu) item.getTag();
		ImageView itemImage = (ImageView) item.findViewById(R.id.item_img);
		TextView itemText = (TextView) item.findViewById(R.id.item_tv_name);
		// Names are resolved to ids at runtime by ResourceHelper; text colors as "color"
		// resources.
		itemImage.setImageResource(ResourceHelper.getDrawableId(context,
				selected ? menu.SelectImageRes : menu.ImageRes));
		itemText.setTextColor(context.getResources().getColor(ResourceHelper.getResourceId(context,
				selected ? menu.SelectTextColor : menu.TextColor, "color")));
	}
}
