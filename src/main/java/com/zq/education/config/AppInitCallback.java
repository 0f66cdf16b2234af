/*
 * Receives the initializer's result: whatever message is reported is logged under the
 * MyApplication tag, and the whole app is then exited through AppHelper with the application
 * context.
 */
package com.zq.education.config;

import android.util.Log;

import com.zq.common.init.InitCallback;
import com.zq.education.util.AppHelper;

/**
 * 应用初始化回调
 */
class AppInitCallback implements InitCallback {

    final MyApplication application;

    AppInitCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onResult(String message) {
        Log.i("MyApplication",message);
        AppHelper.getInstance().exitApp(application.getApplicationContext());
    }

}
