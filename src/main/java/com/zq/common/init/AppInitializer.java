/*
 * Eager singleton whose init ensures FileHelper's directory exists, reporting only a failure
 * through the callback.
 */
package com.zq.common.init;

import android.content.Context;

import com.zq.common.file.FileHelper;

import java.io.File;

/**
 * 应用初始化：准备应用的文件目录，失败时通知回调
 */
public class AppInitializer {

	private static AppInitializer instance = new AppInitializer();

	public static AppInitializer getInstance() {
		return instance;
	}

	public void init(Context context, InitCallback callback) {
		File dir = FileHelper.getFileDir(context);
		// mkdirs runs only when the directory is missing and also creates parents.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			callback.onResult("无法创建文件目录：" + dir.getAbsolutePath());
		}
	}
}
