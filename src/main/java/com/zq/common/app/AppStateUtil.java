/*
 * Reports whether a process named exactly packageName is at foreground importance, scanning the
 * processes the ActivityManager lists.
 */
package com.zq.common.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

/**
 * 应用运行状态
 */
public class AppStateUtil {

	/**
	 * 包名为packageName的进程是否在前台
	 */
	public static boolean isAppOnForeground(Context context, String packageName) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		// The list can be null when no processes are reported, and that counts as not in the
		// foreground.
		if (processes == null) {
			return false;
		}
		for (RunningAppProcessInfo process : processes) {
			// The name must match exactly, so a process named with a colon suffix after the
			// package does not count.
			if (process.processName.equals(packageName)
					&& process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
