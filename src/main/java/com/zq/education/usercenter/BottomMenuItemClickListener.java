/*
 * Handles a tap on a bottom-menu list entry: the entry's package name decides between launching
 * that installed app and opening the download screen with the entry's URL.
 */
package com.zq.education.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.zq.common.helper.AppManager;
import com.zq.common.res.AppInstallChecker;

class BottomMenuItemClickListener implements
		AdapterView.OnItemClickListener {

	final UserCenterBottomMenuWindow window;

	BottomMenuItemClickListener(UserCenterBottomMenuWindow window) {
		this.window = window;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's items must be BottomMenuItem objects, or this cast throws
		// ClassCastException.
		BottomMenuItem menu = (BottomMenuItem) parent
				.getItemAtPosition(position);
		// 已安装则直接打开，否则进入下载页面
		if (AppInstallChecker.isInstalled(window, menu.packageName)) {
			AppManager.launchApp(window, menu.packageName);
		} else {
			DownloadAppActivity.start(window, menu.url);
		}
	}

}
