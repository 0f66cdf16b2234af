/*
 * Shows WoShareActivity's progress bar during each page load and the refresh button after it, and
 * sends any URL starting with the activity's callBackUrl to handleResult.
 */
package com.zenleren.woshare.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WoShareWebViewClient extends WebViewClient {

	final WoShareActivity activity;

	WoShareWebViewClient(WoShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		// False keeps navigation inside the web view, so each redirect passes through
		// onPageStarted.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.refreshButton.setVisibility(View.GONE);

		// 跳转回调地址则处理数据
		if (url.startsWith(activity.callBackUrl)) {
			activity.handleResult(url);
			return;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshButton.setVisibility(View.VISIBLE);

	}
}
