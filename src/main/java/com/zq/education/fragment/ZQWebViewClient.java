package com.zq.education.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zq.education.util.AppHelper;

class ZQWebViewClient extends WebViewClient {
    ZQWebViewClient(ZQWebFragment fragment) {
        zqWebFragment = fragment;
    }

    /**
     * Always returns true, so the WebView never follows a link by itself. Only URLs passed to
     * loadUrl below get loaded.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Some section links are only followed from their own tab; one link opens an in-app screen instead
        if (!url.equalsIgnoreCase("http://www.portal.example/3g/list.asp?id=1559") || zqWebFragment.position == 2) {
            if (!url.equalsIgnoreCase("http://www.portal.example/3g/list.asp?id=1544") || zqWebFragment.position == 3) {
                // This link opens an in-app screen instead. The anchored link after it is
                // swallowed without loading.
                if (url.equalsIgnoreCase("http://www.portal.example/3g/list.asp?id=1550")) {
                    AppHelper.openAddUs(zqWebFragment.getActivity());
                } else if (!url.equalsIgnoreCase("http://www.portal.example/3g/list.asp?id=1536#GYWM")) {
                    view.loadUrl(url);
                }
            }
        }

        return true;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The bar shows only while loadFinished is false.
        if (!zqWebFragment.loadFinished)
            zqWebFragment.progressBar.setVisibility(View.VISIBLE);
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The finished page's URL and title are kept as sourceUrl and sourceName.
        zqWebFragment.progressBar.setVisibility(View.GONE);
        zqWebFragment.loadFinished = false;
        zqWebFragment.sourceUrl = url;
        zqWebFragment.sourceName = view.getTitle();
    }

    final ZQWebFragment zqWebFragment;
}
