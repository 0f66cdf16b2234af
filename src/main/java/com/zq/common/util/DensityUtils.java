/*
 * Converts sp with the display's scaledDensity and truncates, e.g. 15sp at 1.5 gives 22.
 */
package com.zq.common.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 字号单位转换
 */
public class DensityUtils {

	/**
	 * sp转为px，用于以像素设置字号的控件
	 */
	public static int spToPx(Context context, float sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics());
	}
}
