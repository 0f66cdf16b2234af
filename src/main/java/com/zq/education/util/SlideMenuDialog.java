/*
 * Dialog that lays out a vertical menu from descriptors. Choosing any item, even the current one,
 * dismisses it and passes the type on. Tapping the outer layout only dismisses.
 */
package com.zq.education.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.zq.common.res.BottomMenuBuilder.OnSelectListener;
import com.zq.common.res.XmlBottomMenu;
import com.zq.education.R;

import java.util.List;

/**
 * Dialog that stacks menu items from XmlBottomMenu entries. Tapping the outer layout or choosing an item dismisses it.
 */
public class SlideMenuDialog extends Dialog implements OnSelectListener {

	/**
	 * Set by showSlideMenu and used only there.
	 */
	private Window window;

	private List<XmlBottomMenu> menus;
	private OnSelectListener listener;

	public SlideMenuDialog(Context context) {
		super(context);
	}

	public SlideMenuDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Only this constructor sets menus and listener, which onCreate and onMenuSelected rely on.
	 */
	public SlideMenuDialog(Context context, int theme, List<XmlBottomMenu> menus, OnSelectListener listener) {
		super(context, theme);
		this.menus = menus;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_menu_dialog);
		LinearLayout layoutMenu = (LinearLayout) findViewById(R.id.layout_menu);
		// The dialog registers itself as listener and passes true, so re-tapping the selected item
		// still closes it and reports.
		BottomMenuBuilder.buildMenu(getContext(), layoutMenu, menus, this, true);
		findViewById(R.id.layout).setOnClickListener(new SlideMenuDismissListener(this));
	}

	/**
	 * The animation and transparent background are set on the window before show, so the first
	 * display already uses them.
	 */
	public void showSlideMenu() {
		window = this.getWindow(); // 得到对话框的窗口
		window.setWindowAnimations(R.style.dialogWindowAnim); // 设置窗口弹出动画
		window.setBackgroundDrawableResource(R.color.transparent); // 设置对话框背景为透明

		setCanceledOnTouchOutside(true);
		this.show();
	}

	/** A choice closes the menu, then goes to the listener. */
	@Override
	public void onMenuSelected(int type) {
		dismiss();
		listener.onMenuSelected(type);
	}
}
