package com.zq.education.usercenter;

import com.zq.education.bean.AppVersion;

/**
 * A compulsory and an optional new version both open the same update dialog. An up-to-date app
 * and no reply do nothing.
 */
class SettingUpdateCallback implements VersionUpdateCallback {

	final SettingActivity activity;

	SettingUpdateCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpToDate() {

	}

	@Override
	public void onCompulsoryVersion(AppVersion.VersionDetails version) {
		activity.showUpdateDialog(version);
	}

	@Override
	public void onOptionalVersion(AppVersion.VersionDetails version) {
		activity.showUpdateDialog(version);
	}

	@Override
	public void onNoReply() {

	}

}
