/*
 * Pull-down reloads ZQWebFragment's current url in its web view; pull-up only ends the pull-up
 * refresh state and loads nothing.
 */
package com.zq.education.fragment;

import android.webkit.WebView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class ZQWebRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    ZQWebRefreshListener(ZQWebFragment fragment) {
        zqWebFragment = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
        // Setting loadFinished to true first stops onPageStarted from showing the progress bar
        // during a pull-to-refresh reload; onPageFinished sets it back to false.
        zqWebFragment.loadFinished = true;
        zqWebFragment.webView.loadUrl(zqWebFragment.url);
    }

    public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
        zqWebFragment.refreshWebView.onPullUpRefreshComplete();
    }

    final ZQWebFragment zqWebFragment;
}
