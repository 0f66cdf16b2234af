/*
 * Filled by XmlMenuLoader.loadMenus; absent attributes stay null and Type defaults to 1.
 */
package com.zq.common.res;

/**
 * 从assets的XML读取的底部菜单项。图片为drawable名，颜色为color名，Select*为选中时所用
 */
public class XmlBottomMenu {
	public String Title;
	public String ImageRes;
	public String SelectImageRes;
	public String TextColor;
	public String SelectTextColor;
	public int Type;
}
