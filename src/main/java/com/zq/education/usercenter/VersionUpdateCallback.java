/*
 * Receives a version check's outcome: up to date, a compulsory or optional new version, or no
 * reply.
 */
package com.zq.education.usercenter;

import com.zq.education.bean.AppVersion;

public interface VersionUpdateCallback {
	public void onUpToDate();
	public void onCompulsoryVersion(AppVersion.VersionDetails detail);
	public void onNoReply();
	public void onOptionalVersion(AppVersion.VersionDetails detail);
	
}
