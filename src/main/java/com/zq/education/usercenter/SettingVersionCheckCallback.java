/*
 * Update listener whose confirm callback does nothing. It only keeps the settings activity it was
 * built with.
 */
package com.zq.education.usercenter;

import com.zq.common.update.UpdateManager;

class SettingVersionCheckCallback implements UpdateManager.UpdateListener {

	final SettingActivity activity;

	SettingVersionCheckCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {

	}
}
