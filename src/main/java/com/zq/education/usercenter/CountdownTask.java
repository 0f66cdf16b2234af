/*
 * Timer tick that forwards each run to the feedback activity's handler as message 99.
 */
package com.zq.education.usercenter;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask{
	final IdeaFeedbackActivity.SubmitFeedbackTask owner;
	
	
	CountdownTask(IdeaFeedbackActivity.SubmitFeedbackTask owner) {
		super();
		this.owner = owner;
	}


	@Override
	public void run() {
		Message message=new Message();
		message.what=99;
		// The task runs on the timer's thread, so it only posts a message and leaves every dialog
		// update to the handler.
		owner.activity.handler.sendMessage(message);
	}
}
