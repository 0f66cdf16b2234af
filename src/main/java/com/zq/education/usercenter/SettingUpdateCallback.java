package com.zq.education.usercenter;

import com.zq.education.bean.AppVersion;

/**
 * A detected new version and a user-picked version both open the same update dialog. Start and
 * stop do nothing.
 */
class SettingUpdateCallback implements VersionUpdateCallback {

	final SettingActivity activity;

	SettingUpdateCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onNewVersion(AppVersion.VersionDetails version) {
		activity.showUpdateDialog(version);
	}

	@Override
	public void onVersionSelected(AppVersion.VersionDetails version) {
		activity.showUpdateDialog(version);
	}

	@Override
	public void onStop() {

	}

}
