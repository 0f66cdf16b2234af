/*
 * MainActivity posts this with a three-second delay; when run it sends message 1 to the activity's
 * MainHandler, which hides the welcome image.
 */
package com.zq.education;

// runnable
class HideWelcomeTask implements Runnable {
    final MainActivity activity;

    HideWelcomeTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
    }
}
