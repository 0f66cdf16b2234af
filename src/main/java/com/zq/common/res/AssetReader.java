/*
 * Opens an asset stream; a missing name throws IOException, and XmlMenuLoader.read closes the
 * stream afterwards.
 */
package com.zq.common.res;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asset辅助类
 */
public class AssetReader {

	/**
	 * 打开assets目录下的文件，由调用者关闭
	 */
	public static InputStream open(Context context, String name) throws IOException {
		return context.getAssets().open(name);
	}
}
