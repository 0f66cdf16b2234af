/*
 * Wraps a WebView in the pull-to-refresh layout and hooks its chrome client so a finished page
 * load closes the refresh. A pull down works at scroll offset 0, and progress reaching 100 calls
 * onPullDownRefreshComplete.
 */
package com.zq.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Pull-to-refresh around a WebView. A pull-down refresh ends by itself when the page has loaded.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context) {
        WebView webView = new WebView(context);
        // The client keeps a reference to this view so it can end the refresh.
        webView.setWebChromeClient(new LoadedChromeClient(this));
        return webView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return getRefreshableView().getScrollY() == 0;
    }

    /** Pull-up loading is never turned on for this view. */
    @Override
    protected boolean isReadyForPullUp() {
        return false;
    }

    /** Ends the pull-down refresh once the page reports full progress. */
    static class LoadedChromeClient extends WebChromeClient {
        final PullToRefreshWebView owner;

        LoadedChromeClient(PullToRefreshWebView owner) {
            this.owner = owner;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any load reaching 100, not just one started by a pull, makes this call; it does
            // nothing when no refresh is running.
            if (newProgress == 100) {
                owner.onPullDownRefreshComplete();
            }
        }
    }
}
