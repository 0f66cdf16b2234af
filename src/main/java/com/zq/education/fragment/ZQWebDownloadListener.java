package com.zq.education.fragment;

import android.content.Intent;
import android.net.Uri;

class ZQWebDownloadListener implements android.webkit.DownloadListener {
    ZQWebDownloadListener(ZQWebFragment fragment) {
        zqWebFragment = fragment;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://")))
            zqWebFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    final ZQWebFragment zqWebFragment;
}
