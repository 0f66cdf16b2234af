/*
 * Untitled dialog with a fixed title, a message line and one button, built entirely in the
 * constructor so setMessage and setPositiveButton only fill the cached views.
 */
package com.zq.common.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zq.common.R;

/**
 * 系统提示对话框：标题为“系统提示”，一段消息和一个按钮
 */
public class MyAlertDialog extends Dialog {

	private TextView messageText;
	private Button okButton;

	public MyAlertDialog(Context context) {
		super(context);
		// Must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alertdialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		((TextView) findViewById(R.id.title)).setText(R.string.dialog_title_system_msg);
		messageText = (TextView) findViewById(R.id.message);
		okButton = (Button) findViewById(R.id.btnOK);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		okButton.setText(text);
		// The listener replaces any click handling; the button does not dismiss the dialog unless
		// the listener does.
		okButton.setOnClickListener(listener);
	}
}
