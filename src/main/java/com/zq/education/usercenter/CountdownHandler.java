/*
 * Drives the three-second countdown shown in the feedback success dialog, and closes the dialog
 * and exits once the count is done.
 */
package com.zq.education.usercenter;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.zq.education.R;

class CountdownHandler extends Handler{
	final IdeaFeedbackActivity activity;
	int remainingSeconds = 3;
	
	
	CountdownHandler(IdeaFeedbackActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void handleMessage(Message msg) {
		if (msg.what==99){
			// Each message 99 shows the current count and then lowers it, so the dialog reads 3,
			// 2, 1 and the fourth tick ends the countdown.
			if (remainingSeconds<=0){
				activity.timer.cancel();
				activity.successDialog.dismiss();
				activity.exitApp();
			}else{
				((TextView)activity.successDialog.findViewById(R.id.txtTime)).setText(""+remainingSeconds--);
			}
		}
	}
}
