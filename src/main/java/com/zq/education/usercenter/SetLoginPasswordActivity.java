/*
 * Lets the signed-in user set a login password. initViews turns the title bar's ok text into a
 * save button. A click on it reads and trims both fields, and validateInputs must pass before
 * SetPasswordTask sends the user id, the password and the inherited userToken to
 * UserService.changePassword off the UI thread. The reply then leads either to a success toast
 * followed by exitApp or to a failure toast.
 */
package com.zq.education.usercenter;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zq.common.util.StringUtil;
import com.zq.common.util.ToastHelper;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.interfaces.UserService;
import com.zq.education.interfaces.result.InterfaceResult;

/**
 * 登录密码设置界面
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class SetLoginPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	public static final String TAG = SetLoginPasswordActivity.class
			.getSimpleName();
	private TextView titleView;
	private EditText passwordInput;
	private EditText confirmInput;
	private String password;
	private String confirmPassword;
	private UserService api = new UserService();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_set_loginpassword_layout);
		bindNavButtons();
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.layout_tv_title);
		titleView.setText(getString(R.string.usercenter_set_login_password_title));
		TextView saveButton = (TextView) findViewById(R.id.layout_tv_ok);
		saveButton.setText(getString(R.string.usercenter_set_login_save));
		saveButton.setVisibility(View.VISIBLE);
		passwordInput = (EditText) findViewById(R.id.txtPassword);
		confirmInput = (EditText) findViewById(R.id.txtConfimPassword);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_btn_back:
			app.finishActivity(SetLoginPasswordActivity.this);
			break;
		case R.id.layout_tv_ok:
			// The values are trimmed here, so spaces around a password are neither kept nor
			// counted toward its length.
			password = passwordInput.getText().toString().trim();
			confirmPassword = confirmInput.getText().toString().trim();
			if (validateInputs()) {
				// A String[] is itself an Object[], so it becomes the params array as it is, which
				// lets doInBackground cast it back. The order id, password, token matches
				// changePassword's arguments.
				new SetPasswordTask().execute(new String[] {
						user.getResults().getId(), password, userToken });
			}
			break;
		default:
			break;
		}
	}

	// Checks run in order and stop at the first failure, which gets its own toast: empty password,
	// under 6 characters, over 16, empty confirmation, then mismatch. Lengths 6 and 16 both pass.
	// A 5-character password gets the too-short toast even when the confirmation matches.
	private boolean validateInputs() {
		boolean res = false;
		if (StringUtil.isEmpty(password)) {
			ToastHelper.makeToast(SetLoginPasswordActivity.this, "请输入登录密码",
					ToastHelper.STYLE_DEFAULT).show();
		} else {
			password = password.trim();
			if (password.length() < 6) {
				ToastHelper.makeToast(SetLoginPasswordActivity.this, "密码过短，请控制在6-16个字符",
						ToastHelper.STYLE_DEFAULT).show();
			} else if (password.length() > 16) {
				ToastHelper.makeToast(SetLoginPasswordActivity.this, "密码过长，请控制在6-16个字符",
						ToastHelper.STYLE_DEFAULT).show();
			} else if (StringUtil.isEmpty(confirmPassword)) {
				ToastHelper.makeToast(SetLoginPasswordActivity.this, "请输入确认登录密码",
						ToastHelper.STYLE_DEFAULT).show();
			} else {
				confirmPassword = confirmPassword.trim();
				if (!password.equals(confirmPassword)) {
					ToastHelper.makeToast(SetLoginPasswordActivity.this, "两次输入的密码不一致",
							ToastHelper.STYLE_DEFAULT).show();
				} else {
					res = true;
				}
			}
		}
		return res;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private class SetPasswordTask extends AsyncTask<Object, Object, InterfaceResult> {

		@Override
		protected InterfaceResult doInBackground(Object... params) {
			// The cast holds only because onClick passes a String[]; a plain Object[] here would
			// throw ClassCastException.
			return submitPassword((String[]) params);
		}

		@Override
		protected void onPostExecute(InterfaceResult result) {
			showResult(result);

		}

		protected InterfaceResult submitPassword(String... p) {
			return api.changePassword(p[0], p[1], p[2]);
		}

		protected void showResult(InterfaceResult result) {
			// Only ret == 1 counts as success. Every other value or no reply shows the failure toast.
			if (result != null && result.getRet() == 1) {
				ToastHelper.makeToast(SetLoginPasswordActivity.this, "设置登录密码成功",
						ToastHelper.STYLE_DEFAULT).show();
				exitApp();
			} else {
				ToastHelper.makeToast(SetLoginPasswordActivity.this, "设置登录密码失败",
						ToastHelper.STYLE_DEFAULT).show();
			}
		}
	}
}
