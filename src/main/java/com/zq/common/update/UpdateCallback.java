/*
 * AlertDialogs.showConfirm calls onConfirm for its first button and onCancel for its second.
 */
package com.zq.common.update;

/**
 * 确认对话框的回调：确定或取消，对话框已关闭
 */
public interface UpdateCallback {
	void onConfirm();

	void onCancel();
}
