/*
 * Walks an XML string with Android's pull parser and collects every attribute of each WoShare
 * element into a name-to-value map. DevInfor elements are only logged.
 */
package com.zenleren.woshare.util;

import android.util.Log;
import android.util.Xml;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class AppInfoXmlParser {
	
	private static final String TAG = "PullAppInfo";
	/**
	 * 解析应用信息xml，返回WoShare节点的属性
	 * docXML:xml内容
	 */
	public static Map<String,String> parseAppInfo(String docXML) throws Exception {
		
		Map<String, String> mapRes = new HashMap<String, String>();
		
		XmlPullParser parser = Xml.newPullParser();
		// Malformed XML makes next() throw XmlPullParserException, which propagates out of the
		// method.
		parser.setInput(new StringReader(docXML));
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if (parser.getName().equals("DevInfor")) {
					Log.i(TAG, "DevInfor");
				}else if(parser.getName().equals("WoShare")){
					// Attributes of several WoShare elements merge into the same map, so a
					// repeated attribute name keeps the value from the last element read.
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						Log.i(TAG, "WoShare "+ parser.getAttributeName(i)+
								":"+parser.getAttributeValue(i));
						mapRes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		return mapRes;
	}

}
