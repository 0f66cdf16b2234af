/*
 * Web view client that keeps every navigation inside the same WebView.
 */
package com.zq.education.usercenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DownloadWebViewClient extends WebViewClient{
	final DownloadAppActivity activity;

	DownloadWebViewClient(DownloadAppActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {  
        view.loadUrl(url);  
        // Returning true tells the WebView the host has handled the URL, which it has done by
        // loading it in this view.
        return true;  
    }
}
