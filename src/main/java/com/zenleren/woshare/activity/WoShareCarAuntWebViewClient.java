/*
 * Tracks page loads in WoShareCarAuntActivity's web view: it shows the progress bar while a page
 * loads and the refresh button once it is done, and it passes callback URLs to the activity.
 */
package com.zenleren.woshare.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WoShareCarAuntWebViewClient extends WebViewClient {

	final WoShareCarAuntActivity activity;

	WoShareCarAuntWebViewClient(WoShareCarAuntActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		Log.i("WoShareActivity", "shouldOverrideUrlLoading url " + url);
		// Returning false lets the web view load every URL itself, so redirects still reach
		// onPageStarted.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		Log.i("WoShareActivity", "onPageStarted url " + url);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.refreshButton.setVisibility(View.GONE);

		// 跳转回调地址则处理数据
		if (url.startsWith(activity.param.getCallBackUrl())) {
			activity.handleResult(url);
			return;
		}
	} 

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.i("WoShareActivity", "onPageFinished url " + url);
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshButton.setVisibility(View.VISIBLE);
	}
}
