/*
 * Reads menu definitions from an XML asset: read opens the asset, parse walks it with a pull
 * parser and turns each sub node's attributes into a map, and load and loadMenus copy known keys
 * from those maps into XmlMenu or XmlBottomMenu objects. Any failure to open or parse ends in an
 * empty list, so a broken asset looks the same as an empty menu.
 */
package com.zq.common.res;

import android.content.Context;
import android.util.Xml;

import com.zq.common.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 读取assets目录下的菜单XML：根节点下每个子节点为一项，各属性(Title、Type、ImageRes、
 * SelectImageRes、TextColor、SelectTextColor、Package、URL)即该项的内容
 */
public class XmlMenuLoader {

	/**
	 * Node names loadMenus uses; load takes them from its caller.
	 */
	private static final String ROOT_NODE = "DevInfor";
	private static final String SUB_NODE = "Menu";

	/**
	 * 读取菜单项，Type缺省为1。读取失败时返回空列表
	 */
	public static List<XmlMenu> load(Context context, String assetName, String rootNode, String subNode) {
		List<XmlMenu> menus = new ArrayList<XmlMenu>();
		for (Map<String, String> map : read(context, assetName, rootNode, subNode)) {
			XmlMenu menu = new XmlMenu();
			menu.Title = map.get("Title");
			menu.ImageRes = map.get("ImageRes");
			menu.TextColor = map.get("TextColor");
			// Type is trimmed and parsed, e.g. " 3 " gives 3, while a missing or "x" value gives
			// 1.
			menu.Type = StringUtil.toInt(map.get("Type"), 1);
			menus.add(menu);
		}
		return menus;
	}

	/**
	 * 读取底部菜单项(根节点DevInfor，子节点Menu)，Type缺省为1。读取失败时返回空列表
	 */
	public static List<XmlBottomMenu> loadMenus(Context context, String assetName) {
		List<XmlBottomMenu> menus = new ArrayList<XmlBottomMenu>();
		for (Map<String, String> map : read(context, assetName, ROOT_NODE, SUB_NODE)) {
			XmlBottomMenu menu = new XmlBottomMenu();
			menu.Title = map.get("Title");
			menu.ImageRes = map.get("ImageRes");
			menu.SelectImageRes = map.get("SelectImageRes");
			menu.TextColor = map.get("TextColor");
			menu.SelectTextColor = map.get("SelectTextColor");
			menu.Type = StringUtil.toInt(map.get("Type"), 1);
			menus.add(menu);
		}
		return menus;
	}

	/**
	 * 解析XML，返回rootNode下每个subNode节点的属性，按出现顺序
	 */
	public static List<Map<String, String>> parse(InputStream is, String rootNode, String subNode) throws Exception {
		List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		// True between the root's start and end tags; sub nodes outside it are skipped, those at
		// any depth inside it are collected.
		boolean inRoot = false;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				// The root name is tested first, so if rootNode equals subNode no entries are
				// produced.
				if (parser.getName().equals(rootNode)) {
					inRoot = true;
				} else if (inRoot && parser.getName().equals(subNode)) {
					Map<String, String> map = new HashMap<String, String>();
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					maps.add(map);
				}
				break;
			case XmlPullParser.END_TAG:
				// Leaving the root stops collection; a later root of the same name starts it
				// again.
				if (parser.getName().equals(rootNode)) {
					inRoot = false;
				}
				break;
			default:
				break;
			}
			// Text and other events are stepped over without effect.
			eventType = parser.next();
		}
		return maps;
	}

	private static List<Map<String, String>> read(Context context, String assetName, String rootNode, String subNode) {
		try {
			InputStream is = AssetReader.open(context, assetName);
			try {
				return parse(is, rootNode, subNode);
			} finally {
				// The stream is closed even when parsing throws.
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A new empty list on any failure, after printing the stack trace.
			return new ArrayList<Map<String, String>>();
		}
	}
}
