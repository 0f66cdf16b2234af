/*
 * On every touch event of any kind on the view it is attached to, passes the summary activity to
 * app.finishActivity and consumes the event by returning true.
 */
package com.zq.education.home.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class SummaryActivityTouchListener implements android.view.View.OnTouchListener {
    SummaryActivityTouchListener(SummaryActivity activity) {
        summaryActivity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View view, MotionEvent motionevent) {
        summaryActivity.app.finishActivity(summaryActivity);
        return true;
    }

    final SummaryActivity summaryActivity;
}
