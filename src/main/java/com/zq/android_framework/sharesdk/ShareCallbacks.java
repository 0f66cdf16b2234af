/*
 * Groups the two nested types used for share images: a holder for one image's local file path, and
 * a callback that receives the collected list.
 */
package com.zq.android_framework.sharesdk;

import java.util.ArrayList;

/**
 * Types handed between the share page and its image list.
 */
public class ShareCallbacks {

    /** One image offered for sharing; imagePath is a local file path. */
    public static class ImageInfo {
        public String imagePath;
    }

    /** Told when the images to offer have been collected. */
    public interface ImageListListener {
        void onImagesLoaded(ArrayList<ImageInfo> images);
    }
}
