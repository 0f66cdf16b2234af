/*
 * Receives the list of loaded images and adds one view per usable image, built by the theme, to
 * the theme's imagesLinearLayout in list order.
 */
package com.zq.android_framework.sharesdk.theme.skyblue;

import android.widget.LinearLayout;

import com.zq.android_framework.sharesdk.ShareCallbacks;

import java.util.ArrayList;

class ImageListCallback implements ShareCallbacks.ImageListListener {
	
	final SkyBlueTheme parent;
	
	ImageListCallback(SkyBlueTheme parent) {
		this.parent = parent;
	}
    
    @Override
    public void onImagesLoaded(final ArrayList<ShareCallbacks.ImageInfo> images) {
        // A null list adds nothing; otherwise each entry with a non-null path gets a view, so a
        // list of three with one null path adds two views.
        if (images != null) {
            LinearLayout layout = (LinearLayout)parent.findViewByResName("imagesLinearLayout");
            for (ShareCallbacks.ImageInfo image : images) {
                if (image.imagePath != null) {
                    layout.addView(parent.getImageView(image));
                }
            }
        }
    }
}
