package com.zq.education.usercenter;

import com.zq.education.bean.AppVersion;

public interface VersionUpdateCallback {
	public void onStart();
	public void onNewVersion(AppVersion.VersionDetails detail);
	public void onStop();
	public void onVersionSelected(AppVersion.VersionDetails detail);
	
}
