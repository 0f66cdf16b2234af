/*
 * Kills the whole process at once and opens other apps by their launcher intent.
 */
package com.zq.common.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * 应用的退出与外部应用的启动
 */
public class AppManager {

	/**
	 * 结束本应用的进程
	 */
	public static void exitApp() {
		Process.killProcess(Process.myPid());
	}

	/**
	 * 以启动页打开已安装的应用
	 */
	public static void launchApp(Context context, String packageName) {
		// Null for a package that is not installed or has no launcher activity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		context.startActivity(intent);
	}
}
