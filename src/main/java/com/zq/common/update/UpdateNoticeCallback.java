/*
 * Confirm notifies the manager's listener before downloadApk; cancel does nothing, so declining
 * just leaves the dialog closed.
 */
package com.zq.common.update;

/**
 * 更新提示框：确认后通知UpdateListener并开始下载，取消则不做什么
 */
class UpdateNoticeCallback implements UpdateCallback {
	private final UpdateManager manager;

	UpdateNoticeCallback(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onConfirm() {
		manager.listener.onConfirm();
		manager.downloadApk();
	}

	@Override
	public void onCancel() {
	}
}
