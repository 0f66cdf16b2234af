/*
 * Ties the version page's loading dialog to the web view: shown when a page starts, cancelled when
 * it finishes.
 */
package com.zq.education.usercenter;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class VersionWebViewClient extends WebViewClient{
	final VersionExplainActivity activity;

	VersionWebViewClient(VersionExplainActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingDialog.cancel();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The dialog is bound before it is shown, with no task and false as arguments.
		activity.loadingDialog.bindTask(activity.loadingDialog, null, false);
		activity.loadingDialog.show();
	}
}
