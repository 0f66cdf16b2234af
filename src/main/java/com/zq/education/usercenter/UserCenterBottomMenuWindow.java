/*
 * Shows a grid of menu entries as its own activity and finishes when a touch reaches the activity
 * itself. onCreate loads the entries with BottomMenuBuilder from "XmlApp.xml" and binds them
 * through MenuAdapter. Item clicks and clicks on the outer layout go to their own listener
 * classes. Callers open the menu through start.
 */
package com.zq.education.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.controls.util.ResourceHelper;
import com.widget.controls.MyGridView;
import com.widget.controls.NetImageView;
import com.zq.education.R;
import com.zq.education.util.BottomMenuBuilder;

import java.util.List;

public class UserCenterBottomMenuWindow extends Activity implements
		View.OnClickListener {

	private LinearLayout menuLayout;
	private MyGridView gridView;
	private List<BottomMenuItem> menuItems;
	private MenuAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_bottom_menu_layout);
		menuLayout = (LinearLayout) findViewById(R.id.pop_layout);
		gridView = (MyGridView) findViewById(R.id.gridAppList);
		gridView.setVerticalSpacing(80);
		menuItems = BottomMenuBuilder.loadMenuItems(this, "XmlApp.xml",
				"DevInfor", "Menu");
		adapter = new MenuAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new BottomMenuItemClickListener(this));
		menuLayout.setOnClickListener(new BottomMenuClickListener(this));
	}

	/**
	 * Activity.onTouchEvent receives only touches that no view handled, so touching outside the
	 * menu's views closes the window.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * The pop_layout case does nothing, so any click that reaches this method finishes the
	 * activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_layout:
			break;
		}
		finish();
	}

	public static void start(Context packageContext) {
		packageContext.startActivity(new Intent(packageContext,
				UserCenterBottomMenuWindow.class));
	}

	/**
	 * Reads menuItems directly, so a null list gives a count of 0 and null items.
	 */
	private class MenuAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			int size = 0;
			if (menuItems != null)
				size = menuItems.size();
			return size;
		}

		@Override
		public Object getItem(int position) {
			Object obj = null;
			if (menuItems != null)
				obj = menuItems.get(position);
			return obj;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.v("Item", getItem(position).getClass().getName());
			BottomMenuItem item = (BottomMenuItem) getItem(position);
			ViewHolder viewHolder;
			// The holder is stored in the view's tag, so a recycled row skips the findViewById
			// lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(UserCenterBottomMenuWindow.this)
						.inflate(R.layout.usercenter_bottom_menu_item, parent,
								false);
				viewHolder = new ViewHolder();
				viewHolder.iconView = (NetImageView) convertView
						.findViewById(R.id.imgAppFace);
				viewHolder.labelView = (TextView) convertView
						.findViewById(R.id.txtAppName);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// imageRes holds a drawable resource name that is resolved to an id at runtime.
			viewHolder.iconView.setImageResource(ResourceHelper.getDrawableId(
					UserCenterBottomMenuWindow.this, item.imageRes));
			viewHolder.labelView.setText(item.title);

			return convertView;
		}
	}

	/**
	 * Static, so it holds no reference to the activity.
	 */
	private static class ViewHolder {
		NetImageView iconView;
		TextView labelView;
	}
}
