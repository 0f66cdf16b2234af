/*
 * Turns the two-button callbacks into UpdateCallback calls for showConfirm; callback is used on
 * every click without a null check, so it must be non-null.
 */
package com.zq.common.dialog;

import com.zq.common.update.DialogButtonListener;
import com.zq.common.update.UpdateCallback;

/**
 * 第一个按钮为确定，第二个为取消
 */
class ConfirmButtonListener implements DialogButtonListener {
	private final UpdateCallback callback;

	ConfirmButtonListener(UpdateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFirstButtonClick() {
		callback.onConfirm();
	}

	@Override
	public void onSecondButtonClick() {
		callback.onCancel();
	}
}
