/*
 * Loads every navigated URL in the same WebView and returns true, so no other app handles the
 * link.
 */
package com.widget.controls;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlLoadWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
