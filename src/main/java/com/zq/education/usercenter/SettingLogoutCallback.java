/*
 * On a confirmed logout, clears the stored login, closes every activity except the main one and
 * returns that one to the home tab.
 */
package com.zq.education.usercenter;

import com.zq.common.update.UpdateCallback;
import com.zq.education.MainActivity;
import com.zq.education.util.AppHelper;

class SettingLogoutCallback implements UpdateCallback {

	final SettingActivity activity;

	SettingLogoutCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		AppHelper.clearLoginState(activity, false);
		activity.app.finishOtherActivitiesKeepMain();
		// MainActivity has to stay registered after the other activities close. If the lookup
		// returns null, the next call throws.
		MainActivity main = (MainActivity) activity.app
				.findActivity(MainActivity.class);
		main.updateBottomMenu(1);
		main.showHomeTab();
	}

	@Override
	public void onCancel() {
	}

}
