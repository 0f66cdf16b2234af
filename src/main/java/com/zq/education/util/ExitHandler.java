/*
 * Clears the double-press exit flag when the delayed message from AppHelper arrives, which ends
 * the two-second window.
 */
package com.zq.education.util;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {

	final AppHelper appHelper;

	ExitHandler(AppHelper appHelper) {
		super();
		this.appHelper = appHelper;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// After this a back press starts a new window instead of exiting.
			appHelper.exiting = false;
			break;

		default:
			break;
		}
	}

}
