/*
 * Main-thread bridge from DownloadApkTask to UpdateManager: what picks the call, arg1 carries the
 * percent, obj the downloaded File.
 */
package com.zq.common.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * 在主线程把下载进度、完成和失败交给UpdateManager
 */
class DownloadHandler extends Handler {
	static final int PROGRESS = 1;
	static final int DONE = 2;
	static final int FAILED = 3;

	private final UpdateManager manager;

	DownloadHandler(UpdateManager manager) {
		// Main looper, so UpdateManager may touch its views although messages come from the
		// download thread.
		super(Looper.getMainLooper());
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PROGRESS:
			manager.onProgress(msg.arg1);
			break;
		case DONE:
			manager.onDownloaded((File) msg.obj);
			break;
		case FAILED:
			manager.onFailed();
			break;
		default:
			break;
		}
	}
}
