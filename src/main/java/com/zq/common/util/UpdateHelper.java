/*
 * Single entry to the update flow: builds an UpdateManager for the activity and shows its prompt;
 * confirming calls listener, then downloads.
 */
package com.zq.common.util;

import android.app.Activity;

import com.zq.common.update.UpdateManager;
import com.zq.common.update.VersionInfo;

/**
 * 版本更新入口
 */
public class UpdateHelper {

	/**
	 * 提示有新版本，用户确认后回调listener并下载安装
	 */
	public static void showUpdateDialog(Activity activity, VersionInfo info, UpdateManager.UpdateListener listener) {
		new UpdateManager(activity, info, listener).showNoticeDialog();
	}
}
