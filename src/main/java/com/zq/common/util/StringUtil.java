/*
 * Null-safe blank checks and lenient integer parsing.
 */
package com.zq.common.util;

/**
 * 字符串操作类
 */
public final class StringUtil {

	/**
	 * 检查字符串是否为空 null空白字符都返回true
	 */
	public static boolean isEmpty(String str) {
		return ((str == null) || (str.trim().length() == 0));
	}

	/**
	 * 不是null空白字符串则返回为true
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 对象转为整型，为null或转型失败时返回定义的默认值
	 */
	public static int toInt(Object val, int defVal) {
		try {
			// Any object's toString is trimmed and parsed, e.g. " 12 " gives 12; null or "1.5"
			// throws inside and defVal is kept.
			defVal = Integer.parseInt(val.toString().trim());
		} catch (Exception e) {
		}
		return defVal;
	}
}
