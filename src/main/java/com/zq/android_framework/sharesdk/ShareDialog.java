/*
 * Sends an ACTION_SEND through the system chooser and attaches a local image file when a path is
 * set.
 */
package com.zq.android_framework.sharesdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Opens the system's share chooser. With an image path set, the image file is shared too.
 */
public class ShareDialog {
    private String imagePath;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * @param send the ACTION_SEND intent to offer; null shares just the image
     */
    public void show(Context context, Intent send) {
        // A null intent becomes a bare ACTION_SEND, so only the image is offered.
        if (send == null) {
            send = new Intent(Intent.ACTION_SEND);
        }
        if (imagePath != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        }
        // A null chooser title leaves the system's default title.
        context.startActivity(Intent.createChooser(send, null));
    }
}
