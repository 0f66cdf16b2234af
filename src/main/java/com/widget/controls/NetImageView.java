/*
 * Shows a picture loaded by the shared ImageLoader singleton. The background, the loading image,
 * the empty-address image and the failure image all come from the ItemData.
 */
package com.widget.controls;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ImageView that loads its picture from the network through the application's ImageLoader.
 * The ItemData holds the base URL (title), the image path below it (subtitle), the placeholder
 * drawable (left) and the background colour resource (top).
 */
public class NetImageView extends ImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(ItemData data) {
        // The background is set first, whatever happens with the load.
        setBackgroundResource(data.getTop());
        // An empty path loads nothing and shows the placeholder
        String url = TextUtils.isEmpty(data.getSubtitle()) ? null : data.getTitle() + data.getSubtitle();
        // The options are built anew on each call; the picture is cached both in memory and on
        // disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(data.getLeft())
                .showImageForEmptyUri(data.getLeft())
                .showImageOnFail(data.getLeft())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, this, options);
    }
}
