/*
 * Reads a text file from the app's assets into one string.
 */
package com.zenleren.woshare.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Asset辅助类
 */
public class AssetReader {

    private static String FILE_TAG = "File";
    
	/**
	 * 读取assets目录下的文本文件，各行直接拼接
	 * @param context 上下文
	 * @param file assets目录下的文件路径
	 * @return 文件内容，读取失败时返回null
	 */
    public static String readAsset(Context context,String file){
    	String page = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(file));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = null;
			while(( line = bufReader.readLine()) != null) {
				// readLine strips line terminators and nothing is put back, so "a\nb" comes back
				// as "ab".
				page += line;
			}
			bufReader.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a missing file, yields null rather than the partial text.
			page = null;
		}
		return page;
    }
}
