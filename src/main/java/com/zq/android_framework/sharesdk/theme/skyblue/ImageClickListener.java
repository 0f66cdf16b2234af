/*
 * Opens a share dialog for one loaded image when its view is tapped, handing ShareDialog the
 * image's path and the theme's activity.
 */
package com.zq.android_framework.sharesdk.theme.skyblue;

import android.view.View;

import com.zq.android_framework.sharesdk.ShareCallbacks;
import com.zq.android_framework.sharesdk.ShareDialog;

class ImageClickListener implements View.OnClickListener {

	final SkyBlueTheme parent;

	private final ShareCallbacks.ImageInfo image;

	ImageClickListener(SkyBlueTheme parent, ShareCallbacks.ImageInfo image) {
		this.parent = parent;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		// Each tap builds a new dialog, so repeated taps each open their own dialog.
		ShareDialog d = new ShareDialog();
		d.setImagePath(image.imagePath);
		d.show(parent.activity, null);
	}
}
