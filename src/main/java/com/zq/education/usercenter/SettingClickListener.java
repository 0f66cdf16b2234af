/*
 * Routes taps on the settings screen's rows by view id: back closes the screen, and other rows
 * open sub-screens or ask the activity for update, cache or exit dialogs.
 */
package com.zq.education.usercenter;

import android.view.View;

import com.zq.common.helper.ActivityHelper;
import com.zq.education.R;

class SettingClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Switching on R.id values needs them to be compile-time constants, as they are in an
		// application module.
		switch (v.getId()) {
		case R.id.layout_btn_back: {
			activity.finish();
		}
			break;
		case R.id.layout_loginpwd: {
			ActivityHelper.startActivity(activity,
					SetLoginPasswordActivity.class, 1);
		}
			break;
		case R.id.layout_update: {
			activity.checkUpdate();
		}
			break;
		case R.id.layout_version: {
			ActivityHelper.startActivity(activity,
					VersionExplainActivity.class, 1);
		}
			break;
		case R.id.layout_agreement: {
			ActivityHelper.startActivity(activity,
					UserAgreementActivity.class, 1);
		}
			break;
		case R.id.layout_feedback: {
			ActivityHelper.startActivity(activity,
					IdeaFeedbackActivity.class, 1);
		}
			break;
		case R.id.layout_clean: {
			activity.showClearCacheDialog();
		}
			break;
		case R.id.layout_btn_exit: {
			activity.showExitDialog();
		}
			break;
		// A view id not listed here is ignored, so a new row needs its own case.
		default:
			break;
		}
	}

}
