/*
 * Helper for a share page shown over an activity: it finds the page's views by resource name at
 * run time and builds thumbnails for the offered images.
 */
package com.zq.android_framework.sharesdk.theme.skyblue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.zq.android_framework.sharesdk.ShareCallbacks;

/**
 * Sky-blue share page over an activity: its image row shows the images offered for sharing, and
 * a tap on one shares it (ImageListCallback, ImageClickListener).
 */
public class SkyBlueTheme {
    /** The activity the page is shown over. */
    Activity activity;

    public SkyBlueTheme(Activity activity) {
        this.activity = activity;
    }

    /** The activity's view whose id has this name in the app package, or null. */
    View findViewByResName(String name) {
        // getIdentifier returns 0 when the app package has no id with that name, and that case
        // maps to null.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    /** A thumbnail of the image that shares it when tapped. */
    ImageView getImageView(ShareCallbacks.ImageInfo image) {
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Decodes the whole file on the calling thread; decodeFile gives null for a file it cannot
        // read, which leaves the view empty.
        view.setImageBitmap(BitmapFactory.decodeFile(image.imagePath));
        view.setOnClickListener(new ImageClickListener(this, image));
        return view;
    }
}
