/*
 * Plain public-field holder for one bottom menu entry's colors, image strings, title, type,
 * package name and url.
 */
package com.zq.education.usercenter;

/**
 * 推荐应用菜单项，由 BottomMenuBuilder 从 XmlApp.xml 读出
 */
public class BottomMenuItem {
	public String textColor;
	public String selectTextColor;
	public String imageRes;
	public String selectImageRes;
	public String title;
	public int type;
	public String packageName;
	public String url;
}
