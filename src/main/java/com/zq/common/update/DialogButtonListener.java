/*
 * ConfirmButtonListener implements it; DialogButtonClickListener calls it after dismissing.
 */
package com.zq.common.update;

/**
 * 两个按钮的对话框的点击回调，按钮点击后对话框已关闭
 */
public interface DialogButtonListener {
	void onFirstButtonClick();

	void onSecondButtonClick();
}
