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
	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		Log.i("WoShareActivity", "shouldOverrideUrlLoading url " + paramString);
		return false;
	}

	@Override
	public void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		Log.i("WoShareActivity", "onPageStarted url " + paramString);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.refreshButton.setVisibility(View.GONE);

		// 跳转回调地址则处理数据
		if (paramString.startsWith(activity.param.getCallBackUrl())) {
			activity.handleResult(paramString);
			return;
		}
	} 

	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
		Log.i("WoShareActivity", "onPageFinished url " + paramString);
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshButton.setVisibility(View.VISIBLE);
	}
}
