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
	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		return false;
	}

	@Override
	public void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.refreshButton.setVisibility(View.GONE);

		// 跳转回调地址则处理数据
		if (paramString.startsWith(activity.callBackUrl)) {
			activity.handleResult(paramString);
			return;
		}
	}

	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshButton.setVisibility(View.VISIBLE);

	}
}
