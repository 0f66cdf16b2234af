/*
 * Keeps link navigation inside the report details web view. Each clicked URL is loaded into the
 * same view, and returning true stops the system from handling it.
 */
package com.zq.education.activities.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ReportDetailsWebViewClient extends WebViewClient {
    ReportDetailsWebViewClient(ActivityReportDetailsActivity activity) {
        this.activity = activity;
    }

    final ActivityReportDetailsActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
