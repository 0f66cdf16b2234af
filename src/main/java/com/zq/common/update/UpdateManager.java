/*
 * Runs an in-app update. showNoticeDialog asks through AlertDialogs.showConfirm, and
 * UpdateNoticeCallback reacts to confirm by notifying listener and calling downloadApk, which
 * shows a non-cancelable progress dialog and starts DownloadApkTask on a new thread.
 * DownloadHandler then calls onProgress, onDownloaded or onFailed on the main thread, so
 * downloadApk must run before those, as it creates downloadDialog and progressBar.
 */
package com.zq.common.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zq.common.R;
import com.zq.common.dialog.AlertDialogs;
import com.zq.common.file.FileHelper;

import java.io.File;

/**
 * 版本更新：提示有新版本，确认后下载安装包并显示进度，下载完成后打开安装。
 * 强制更新(compulsory为"1")时提示框没有“以后再说”
 */
public class UpdateManager {

	/**
	 * 用户确认更新时回调，之后开始下载
	 */
	public interface UpdateListener {
		void onConfirm();
	}

	/**
	 * A fixed name, so each download overwrites the previous file in FileHelper's directory.
	 */
	static final String APK_NAME = "update.apk";

	final Context context;
	final VersionInfo info;
	final UpdateListener listener;
	Dialog downloadDialog;
	ProgressBar progressBar;

	public UpdateManager(Context context, VersionInfo info, UpdateListener listener) {
		this.context = context;
		this.info = info;
		this.listener = listener;
	}

	public void showNoticeDialog() {
		String message = "发现新版本 " + info.getVersionname() + "\n" + info.getRemark();
		// Only the literal "1" makes the update compulsory; null leaves the second button out, and
		// a null compulsory counts as optional.
		String laterText = "1".equals(info.getCompulsory()) ? null : "以后再说";
		AlertDialogs.showConfirm(context, message, "立即更新", laterText, "text_style", "text_style",
				"btn_circle_wht_stytle", "btn_circle_wht_stytle", 16, 16, new UpdateNoticeCallback(this));
	}

	/**
	 * 显示进度框并在后台线程下载
	 */
	void downloadApk() {
		downloadDialog = new Dialog(context);
		downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		downloadDialog.setContentView(R.layout.update_layout);
		// The back key cannot close it; only onDownloaded or onFailed dismisses it.
		downloadDialog.setCancelable(false);
		progressBar = (ProgressBar) downloadDialog.findViewById(R.id.update_progress);
		downloadDialog.show();
		new Thread(new DownloadApkTask(info.getUrl(), new File(FileHelper.getFileDir(context), APK_NAME),
				new DownloadHandler(this))).start();
	}

	void onProgress(int progress) {
		progressBar.setProgress(progress);
	}

	void onDownloaded(File apkFile) {
		downloadDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because context may be a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	void onFailed() {
		downloadDialog.dismiss();
		Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
	}
}
