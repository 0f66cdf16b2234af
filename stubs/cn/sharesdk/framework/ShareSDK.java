package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the ShareSDK framework (not served by any package registry). The app shares
 * through com.zq.android_framework.sharesdk.ShareManager, which uses the system share chooser, so
 * there is no service to set up here.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
