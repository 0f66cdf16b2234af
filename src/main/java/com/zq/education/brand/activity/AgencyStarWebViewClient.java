/*
 * Keeps link navigation inside the course agency star web view: each clicked URL is loaded into
 * the same view, and returning true tells the view not to handle it elsewhere.
 */
package com.zq.education.brand.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgencyStarWebViewClient extends WebViewClient
{
    final AgencyStarDetailsActivity activity;

    AgencyStarWebViewClient(AgencyStarDetailsActivity activity)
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
