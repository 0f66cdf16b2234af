/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * true tells the WebView that the load has been handled.
 */
package com.zq.education.activities.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailsWebViewClient extends WebViewClient {

    final ActivityDetailsFragment fragment;

    DetailsWebViewClient(ActivityDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //加载现在的url页面，并返回true表示完成对url的加载
        view.loadUrl(url);
        return true;
    }
}
