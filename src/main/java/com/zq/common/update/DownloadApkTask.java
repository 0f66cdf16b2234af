/*
 * Runs on UpdateManager's worker thread, streaming the URL into apkFile in 4 KB chunks and posting
 * PROGRESS, then DONE or FAILED, to DownloadHandler; any IOException, a non-200 status included,
 * ends in one FAILED.
 */
package com.zq.common.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以HttpURLConnection把url下载到apkFile，进度为百分比
 */
class DownloadApkTask implements Runnable {
	private final String url;
	private final File apkFile;
	private final DownloadHandler handler;

	DownloadApkTask(String url, File apkFile, DownloadHandler handler) {
		this.url = url;
		this.apkFile = apkFile;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				conn.connect();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + conn.getResponseCode());
				}
				// -1 when the server sends no length; progress then stays at 0.
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				OutputStream os = new FileOutputStream(apkFile);
				try {
					byte[] buffer = new byte[4096];
					// long so count * 100 cannot overflow; an int would overflow beyond about 21
					// MB.
					long count = 0;
					int lastProgress = -1;
					int read;
					while ((read = is.read(buffer)) != -1) {
						os.write(buffer, 0, read);
						count += read;
						// e.g. 1,500,000 of 6,000,000 bytes gives 25.
						int progress = length > 0 ? (int) (count * 100 / length) : 0;
						// Only changes are posted, so at most 101 progress messages arrive.
						if (progress != lastProgress) {
							lastProgress = progress;
							handler.obtainMessage(DownloadHandler.PROGRESS, progress, 0).sendToTarget();
						}
					}
				} finally {
					os.close();
					is.close();
				}
			} finally {
				conn.disconnect();
			}
			// Sent after both streams and the connection are closed, so the file is complete when
			// the install starts.
			handler.obtainMessage(DownloadHandler.DONE, apkFile).sendToTarget();
		} catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(DownloadHandler.FAILED);
		}
	}
}
