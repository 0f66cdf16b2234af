/*
 * Toast shortcuts; style is passed straight to Toast.makeText as the duration.
 */
package com.zq.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast辅助类
 */
public class ToastHelper {

	/**
	 * 默认样式：短时显示的普通Toast
	 */
	public static final int STYLE_DEFAULT = Toast.LENGTH_SHORT;

	/**
	 * 按样式创建Toast，由调用者show
	 */
	public static Toast makeToast(Context context, String text, int style) {
		// Any style other than the Toast length constants is passed unchanged to makeText.
		return Toast.makeText(context, text, style);
	}

	/**
	 * 以默认样式显示Toast
	 */
	public static void showToast(Context context, String text) {
		makeToast(context, text, STYLE_DEFAULT).show();
	}
}
