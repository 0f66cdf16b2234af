/*
 * Screen size in pixels plus dp conversion and grid cell height; all read the current display
 * metrics, so width and height follow the orientation at call time.
 */
package com.zq.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与控件大小计算
 */
public class DimensionUtil {

	/**
	 * 屏幕宽高，单位px：[宽, 高]
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/**
	 * 屏幕高度，单位px
	 */
	public static int getScreenHeight(Context context) {
		return getScreenSize(context)[1];
	}

	/**
	 * dp转为px
	 */
	public static int dipToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds, e.g. 3dp at density 1.5 is 4.5 and yields 5.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 按比例计算控件高度：屏幕宽度减去已占用的像素后按列数平分，每格宽度乘以 height / width。
	 * 例如 (1080 - 0) / 1 * 3 / 4 = 810。
	 *
	 * @param usedPx 同一行中边距、间隔等已占用的宽度(px)
	 * @param columns 列数
	 * @param width 宽的比例
	 * @param height 高的比例
	 */
	public static int getScaledHeight(Context context, float usedPx, int columns, float width, float height) {
		// columns must be positive, e.g. 1080 wide, 40 used, 2 columns and a 4:3 ratio give 520
		// then 390.
		float cellWidth = (getScreenSize(context)[0] - usedPx) / columns;
		return (int) (cellWidth * height / width);
	}
}
