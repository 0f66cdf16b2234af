/*
 * Keeps link navigation inside whichever qualification web view raised it: the URL is loaded into
 * that view, and returning true stops default handling.
 */
package com.zq.education.brand.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class QualificationWebViewClient extends WebViewClient
{
    final QualificationDetailsActivity activity;

    QualificationWebViewClient(QualificationDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
