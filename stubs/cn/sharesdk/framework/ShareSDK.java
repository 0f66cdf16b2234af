// Stand-in for the ShareSDK framework (cn.sharesdk), which no package registry serves. The app
// shares through com.zq.android_framework.sharesdk.ShareManager, which uses the system share
// chooser, so there is no service to set up here.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
