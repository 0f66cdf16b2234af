/*
 * Picks the app's file directory, preferring external storage, and copies raw resources into it;
 * AppInitializer creates the directory and UpdateManager saves downloads there.
 */
package com.zq.common.file;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用的文件目录：外部存储上本应用的files目录，不可用时为内部files目录。
 * 由CacheHelper.clearFileCache清空
 */
public class FileHelper {

	/**
	 * 应用的文件目录
	 */
	public static File getFileDir(Context context) {
		File dir = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is not mounted.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir;
	}

	/**
	 * 把raw资源复制为文件目录下名为fileName的文件，返回其路径；复制失败时返回null
	 */
	public static String copyRawToFile(Context context, String fileName, int rawId) {
		// An existing file with that name is overwritten; a missing directory makes
		// FileOutputStream throw, giving null.
		File file = new File(getFileDir(context), fileName);
		try {
			InputStream is = context.getResources().openRawResource(rawId);
			OutputStream os = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = is.read(buffer)) != -1) {
					os.write(buffer, 0, count);
				}
			} finally {
				os.close();
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}
}
