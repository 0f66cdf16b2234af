/*
 * Builds a plain-text ACTION_SEND from a ShareInfo and shows it through a new ShareDialog, whose
 * image path is never set, so nothing is attached.
 */
package com.zq.android_framework.sharesdk;

import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares through the system chooser: the title as subject, the text followed by the link as body.
 */
public class ShareManager {

    public static void showShare(ShareInfo info) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, info.getShareTitle());
        String text = info.getContent();
        // Example: content Hi and link x give the text Hi x.
        if (!TextUtils.isEmpty(info.getUrl())) {
            text = text + " " + info.getUrl();
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        new ShareDialog().show(info.getContext(), send);
    }
}
