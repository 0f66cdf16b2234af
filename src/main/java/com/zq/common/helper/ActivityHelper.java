/*
 * Starts activities and applies the slide animations; overridePendingTransition has to follow
 * startActivity or finish to affect that transition.
 */
package com.zq.common.helper;

import android.app.Activity;
import android.content.Intent;

import com.zq.common.R;

/**
 * Activity切换及切换动画
 */
public class ActivityHelper {

	/**
	 * 打开新页面后调用：新页面从右侧推入
	 */
	public static void overrideTransition(Activity activity) {
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * finish之后调用：页面向右侧退出
	 */
	public static void afterFinish(Activity activity) {
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * 打开页面，新页面从右侧推入
	 */
	public static void startActivity(Activity activity, Class<?> cls, int animType) {
		activity.startActivity(new Intent(activity, cls));
		// Applied right after startActivity so it is used for this launch.
		overrideTransition(activity);
	}
}
