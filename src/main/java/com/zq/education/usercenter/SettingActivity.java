/*
 * Settings screen. initViews sends clicks from every settings row and from the back and exit
 * buttons to one SettingClickListener. It also sets the login-password label through
 * onPasswordChecked and hides the login-password and exit rows when no user is signed in.
 * checkUpdate, showClearCacheDialog and showExitDialog are package-visible entry points whose
 * outcomes go to SettingUpdateCallback, SettingClearCacheCallback and SettingLogoutCallback.
 * CheckVersionTask fetches the newest app version off the UI thread and picks one outcome for its
 * callback, and showUpdateDialog turns a VersionDetails into the VersionInfo that UpdateHelper's
 * dialog takes.
 */
package com.zq.education.usercenter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zq.common.dialog.AlertDialogs;
import com.zq.common.update.VersionInfo;
import com.zq.common.util.StringUtil;
import com.zq.common.util.UpdateHelper;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.bean.AppVersion;
import com.zq.education.interfaces.UserService;
import com.zq.education.util.AppHelper;

import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		bindNavButtons();
		initViews();
	}

	/**
	 * Created as a field initializer, before onCreate runs, so it exists when initViews registers
	 * it; a single instance serves every row.
	 */
	View.OnClickListener clickListener = new SettingClickListener(this);

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.layout_tv_title);
		titleText.setText(getString(R.string.str_setting));

		findViewById(R.id.layout_sysmsg).setOnClickListener(clickListener);

		findViewById(R.id.layout_loginpwd).setOnClickListener(clickListener);
		findViewById(R.id.layout_paypwd).setOnClickListener(clickListener);

		findViewById(R.id.layout_update).setOnClickListener(clickListener);
		findViewById(R.id.layout_version).setOnClickListener(clickListener);
		findViewById(R.id.layout_agreement).setOnClickListener(clickListener);
		findViewById(R.id.layout_feedback).setOnClickListener(clickListener);
		findViewById(R.id.layout_clean).setOnClickListener(clickListener);
		findViewById(R.id.layout_btn_exit).setOnClickListener(clickListener);
		findViewById(R.id.layout_btn_back).setOnClickListener(clickListener);
		// Sets the label from the current hasPassword value before any later check reports.
		onPasswordChecked();

		// Rows that need an account are hidden when there is no user or the user has no results.
		if (user == null || user.getResults() == null) {
			findViewById(R.id.layout_loginpwd).setVisibility(
					View.GONE);
			findViewById(R.id.layout_btn_exit).setVisibility(View.GONE);
		}
	}

	/**
	 * Runs once from initViews and again when PasswordCheckTask reports, so the row follows its result.
	 */
	@Override
	protected void onPasswordChecked() {
		TextView setPasswordlabel = (TextView) findViewById(R.id.txt_loginpwd);
		// With a password set, the row offers to change the login password. Otherwise it offers to
		// set one.
		if (hasPassword)
			setPasswordlabel
					.setText(getString(R.string.usercenter_setting_login_password_change_text));
		else
			setPasswordlabel
					.setText(getString(R.string.usercenter_setting_login_password_set_text));
	}

	/**
	 * The task reports to SettingUpdateCallback, which receives one of the four outcomes described
	 * on CheckVersionTask.
	 */
	final void checkUpdate() {
		CheckVersionTask checkVersionTask = new CheckVersionTask(this,
				new SettingUpdateCallback(this));
		checkVersionTask.execute();
	}

	/**
	 * Uses the same button style names as showExitDialog; only the message and the last two
	 * numbers differ, and a confirmation goes to SettingClearCacheCallback.
	 */
	final void showClearCacheDialog() {
		AlertDialogs.showConfirm(this, getString(R.string.str_clear_cache),
				getString(R.string.str_ok), getString(R.string.str_cancel), "button_text_style","button_text_style","btn_circle_style","btn_circle_style",16,16,
				new SettingClearCacheCallback(this));
	}

	final void showExitDialog() {
		AlertDialogs.showConfirm(this, getString(R.string.str_exit_ok),
				getString(R.string.str_ok), getString(R.string.str_cancel), "button_text_style","button_text_style","btn_circle_style","btn_circle_style",12,12,
				new SettingLogoutCallback(this));
	}

	/**
	 * Fetches the latest app version and reports to the callback. onNoReply means there was no usable
	 * reply, onCompulsoryVersion means the update is compulsory, onUpToDate means nothing newer is
	 * available, and onOptionalVersion means a newer optional version exists.
	 */
	public class CheckVersionTask extends AsyncTask<Integer, Object, AppVersion> {
		private Activity activity;
		private VersionUpdateCallback callback;

		@Override
		protected AppVersion doInBackground(Integer... params) {
			return fetchVersion(params);
		}

		@Override
		protected void onPostExecute(AppVersion result) {
			handleVersion(result);
		}

		public CheckVersionTask(Activity activity, VersionUpdateCallback callback) {
			this.activity = activity;
			this.callback = callback;
		}

		/**
		 * A reply without results is turned into null, so handleVersion has a single no-reply case
		 * to handle.
		 */
		protected AppVersion fetchVersion(Integer... params) {
			UserService api = new UserService();
			AppVersion result = api.getAppVersion(1, "");
			if (result != null && result.getResults() != null)
				return result;
			return null;
		}

		/**
		 * Runs on the UI thread from onPostExecute.
		 */
		protected void handleVersion(AppVersion result) {
			super.onPostExecute(result);
			if (result == null) {
				callback.onNoReply();
			} else {
				List<AppVersion.VersionDetails> data = result.getResults();
				// Only the first entry is examined, so an empty list reports nothing.
				if (data != null && data.size() > 0) {
					// 检查是否有新版本
					AppVersion.VersionDetails item = data.get(0);
					// 检查是否为强制更新
					if (item.getIsCompulsory().equals("1")) {
						// A compulsory entry is reported without comparing version numbers.
						System.out.println("apk必须强制更新");
						callback.onCompulsoryVersion(data.get(0));
					} else {
						// 检查网络版本号

						String version = data.get(0).getVersion()
								.replace(".0", "");
						// Every ".0" is removed before parsing, so "3.0" becomes 3 and "1.0.0"
						// becomes 1.
						int onlineVersion = StringUtil.toInt(version, 0);
						// An equal or lower number counts as up to date; only a strictly higher
						// one reports an optional version.
						if (onlineVersion <= AppHelper
								.getVersionCode(activity)) {
							callback.onUpToDate();
						} else {
							callback.onOptionalVersion(data.get(0));
						}
					}
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * Copies each field of the entry into a VersionInfo one to one, the compulsory flag included;
	 * the dialog's result goes to SettingVersionCheckCallback.
	 */
	public void showUpdateDialog(AppVersion.VersionDetails data) {
		VersionInfo info = new VersionInfo();
		info.setCompulsory(data.getIsCompulsory());
		info.setHtmlremark(data.getHtmlRemark());
		info.setRemark(data.getRemark());
		info.setType(data.getTypeId());
		info.setUrl(data.getDownloadUrl());
		info.setVersion(data.getVersion());
		info.setVersionname(data.getName());
		UpdateHelper.showUpdateDialog(this, info, new SettingVersionCheckCallback(this));
	}
}
