/*
 * Empties caches on demand: the app cache and FileHelper directories by a recursive walk that
 * keeps each top directory, images through the ImageLoader singleton.
 */
package com.zq.common.cache;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zq.common.file.FileHelper;

import java.io.File;

/**
 * 清除缓存：数据缓存为应用的cache目录，文件缓存为FileHelper的文件目录，图片缓存为ImageLoader的内存和磁盘缓存
 */
public class CacheHelper {

	public static void clearDataCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	public static void clearFileCache(Context context) {
		deleteContents(FileHelper.getFileDir(context));
	}

	public static void clearImageCache(Context context) {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	/**
	 * 删除目录下的全部文件和子目录，目录本身保留
	 */
	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		// Null for a missing or unreadable directory.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Recursion empties the directory first, since File.delete removes only empty
				// directories.
				deleteContents(file);
			}
			file.delete();
		}
	}
}
