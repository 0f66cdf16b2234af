/*
 * Filled by XmlMenuLoader.load; absent attributes stay null, Type defaults to 1.
 */
package com.zq.common.res;

/**
 * 从assets的XML读取的菜单项。ImageRes为drawable名，TextColor为color名
 */
public class XmlMenu {
	public String Title;
	public String ImageRes;
	public String TextColor;
	public int Type;
}
