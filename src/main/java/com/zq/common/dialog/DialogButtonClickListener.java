/*
 * Click handler for each button AlertDialogs.showDialog adds: it always dismisses the dialog
 * first, then, if a listener exists, calls the first or second method as fixed by the constructor
 * flag, so callbacks run with the dialog already closed.
 */
package com.zq.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.zq.common.update.DialogButtonListener;

/**
 * 关闭对话框，再回调第一个或第二个按钮
 */
class DialogButtonClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final DialogButtonListener listener;
	private final boolean first;

	DialogButtonClickListener(Dialog dialog, DialogButtonListener listener, boolean first) {
		this.dialog = dialog;
		this.listener = listener;
		this.first = first;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (listener == null) {
			return;
		}
		if (first) {
			listener.onFirstButtonClick();
		} else {
			listener.onSecondButtonClick();
		}
	}
}
