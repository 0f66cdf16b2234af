/*
 * Splits the query part of a URL into a map of UTF-8-decoded keys and values.
 */
package com.zenleren.woshare.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlParamParser {
	private static final String TAG = "HttpRequestParser";
	/**解析出url参数中的键值对
	 * 如 "index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map中
	 */
	public static Map<String, String> parseQuery(String URL) {
    	if (URL == null || URL.length() == 0) {
    		return null;
    	}
    	// No "?" gives null, while a "?" followed by text with neither '&' nor '=' gives an empty
    	// map.
    	int index = URL.indexOf('?');
    	if(index != -1) {
    		final String query = URL.substring(index + 1);
    		Map<String, String> parameters = new HashMap<String, String>();
    		if(query.indexOf('&') != -1) {
    			// Each piece splits at its first '=' only, so "t=a=b" yields "a=b". A repeated key
    			// keeps its last value, and "a&&b" adds an empty key.
    			String[] keyandvalues=query.split("&");
    			String[] keyvalue=null;
    			for(int i=0;i<keyandvalues.length;i++){
    				keyvalue=decode(keyandvalues[i].split("=", 2));
    				parameters.put(keyvalue[0], keyvalue[1]);
    				Log.i(TAG, "参数："+keyvalue[0]+":"+keyvalue[1]);
    			}
    		} else if(query.indexOf('=') != -1) {
    			String[] keyvalue=decode(query.split("=", 2));
    			parameters.put(keyvalue[0], keyvalue[1]);
    			Log.i(TAG, "参数："+keyvalue[0]+":"+keyvalue[1]);
    		}
    		return parameters;
    	}
    	return null;
    }

	/** 以utf-8解码拆分出的键和值，没有'='的参数值为空串 */
	private static String[] decode(String[] keyvalue) {
		// decoded always has two entries, so keyvalue[1] in the caller never goes out of range.
		String[] decoded = {keyvalue[0], keyvalue.length > 1 ? keyvalue[1] : ""};
		try {
			for (int i = 0; i < decoded.length; i++) {
				decoded[i] = URLDecoder.decode(decoded[i], "utf-8");
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return decoded;
	}
}
