package com.zq.education;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.zq.education.bean.User;
import com.zq.education.config.MyApplication;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.education.interfaces.UserService;

/**
 * Activity基类
 */
public class BaseActivity extends Activity
{
	public static final String SIMPLE_NAME = BaseActivity.class.getSimpleName();

	public MyApplication app;

	public User user;
	/**
	 * Stays false until PasswordCheckTask finishes. The task only starts when a stored user with
	 * results exists.
	 */
	protected boolean hasPassword;
	protected String userToken;

	// 分享的标题和链接地址
	public String shareTitle, shareUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		app = (MyApplication) getApplication();

		// Registers with the application's activity stack. The back key and exitApp remove it
		// again through finishActivity.
		app.pushActivity(this);

		// 判断是否登录
		user = SharedPrefsHelper.getUser(this);
		// 取得UserToken
		userToken = SharedPrefsHelper.getUserToken(this);
		// Only "null" or "<hidden>" is logged, so the token value itself never appears in the log.
		Log.v("TAG", "UserToken=" + (userToken == null ? "null" : "<hidden>"));
		// 判断是否设置有密码
		if (user != null && user.getResults() != null)
		{
			PasswordCheckTask task = new PasswordCheckTask();
			task.execute(user.getResults().getId());
		}
	}

	/**
	 * The service call runs in the background. onPostExecute then sets hasPassword on the main
	 * thread from isHavePassword for the user id.
	 */
	private class PasswordCheckTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... uid) {
			return checkPassword(uid);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			setHasPassword(result);
		}

		protected Boolean checkPassword(String... params) {
			UserService service = new UserService();
			return service.isHavePassword(params[0]);
		}

		protected void setHasPassword(Boolean value) {
			hasPassword = value;
			onPasswordChecked();
		}
	}

	/**
	 * Called on the main thread once PasswordCheckTask has set hasPassword.
	 */
	protected void onPasswordChecked() {
	}

	/**
	 * A subclass layout may lack either button, hence the null checks.
	 */
	protected void bindNavButtons() {
		View btnBack = findViewById(R.id.layout_btn_back);
		if (btnBack != null)
			btnBack.setOnClickListener(navClickListener);
		View btnShare = findViewById(R.id.layout_btn_share);
		if (btnShare != null)
			btnShare.setOnClickListener(navClickListener);
	}

	private View.OnClickListener navClickListener = new BaseClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		// The activity is removed from the application stack before the default back handling
		// runs.
		case KeyEvent.KEYCODE_BACK:
			// 将该Activity移出Activity栈
			app.finishActivity(BaseActivity.this);
			break;

		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void exitApp()
	{
		// 将该Activity移出Activity栈
		app.finishActivity(BaseActivity.this);
	}
}
