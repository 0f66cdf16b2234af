/*
 * Runs when the clear-cache dialog is confirmed. It empties the data, file and image caches and
 * then shows a success toast.
 */
package com.zq.education.usercenter;

import com.zq.common.cache.CacheHelper;
import com.zq.common.util.ToastHelper;
import com.zq.common.update.UpdateCallback;
import com.zq.education.R;

class SettingClearCacheCallback implements UpdateCallback {

	final SettingActivity activity;

	SettingClearCacheCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// The application context is passed so that the cache helpers never hold this activity.
		CacheHelper.clearDataCache(activity.getApplicationContext());
		CacheHelper.clearFileCache(activity.getApplicationContext());
		CacheHelper.clearImageCache(activity
				.getApplicationContext());
		ToastHelper.showToast(activity, activity
				.getString(R.string.str_clear_success));
	}

	/**
	 * Cancelling leaves every cache as it was.
	 */
	@Override
	public void onCancel() {
	}

}
