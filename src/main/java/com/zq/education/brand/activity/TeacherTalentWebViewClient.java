/*
 * Keeps link navigation inside the teacher details web view: each clicked URL is loaded into the
 * same view, and returning true stops default handling.
 */
package com.zq.education.brand.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TeacherTalentWebViewClient extends WebViewClient
{
    final TeacherTalentDetailsActivity activity;

    TeacherTalentWebViewClient(TeacherTalentDetailsActivity activity)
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
