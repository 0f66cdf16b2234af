/*
 * Watches the user-agreement page load and closes the activity's waiting dialog when loading ends.
 */
package com.zq.education.usercenter;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserAgreementWebViewClient extends WebViewClient {

	final UserAgreementActivity activity;

	UserAgreementWebViewClient(UserAgreementActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// This runs on every finished page, including redirects. It expects the activity's dialog
		// to exist by then.
		activity.dialog.cancel();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

}
