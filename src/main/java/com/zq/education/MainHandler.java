/*
 * Built as a MainActivity field with the no-argument Handler constructor, so it runs on the thread
 * that created the activity, its main thread. Message 1, sent by HideWelcomeTask, hides the
 * welcome image; any other what value is ignored.
 */
package com.zq.education;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zq.common.anim.AnimationFactory;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
        case 1:
            // 隐藏欢迎整个图片
            activity.welcomeImage.setAnimation(AnimationFactory.getHideAnimation());
            // Once the image is GONE, welcomeImage.isShown() returns false, so
            // MainActivity.onBackPressed stops exiting directly and uses handleBackPress instead.
            activity.welcomeImage.setVisibility(View.GONE);
            break;

        default:
            break;
        }
    }
}
