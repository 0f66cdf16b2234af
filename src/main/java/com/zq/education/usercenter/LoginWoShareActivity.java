/*
 * Runs the WoShare login flow and turns its callbacks into an activity result. onCreate clears
 * cookies, registers with MyApplication and starts the login. On success LoginTask sends the token
 * to UserService on a background thread. A User with a non-empty id is saved as encrypted JSON
 * along with the token, and the activity returns CODE_100. Any failure, a login error or the back
 * key returns CODE_110 and closes the screen through app.finishActivity.
 */
package com.zq.education.usercenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.zq.education.bean.User;
import com.zq.education.config.MyApplication;
import com.zq.education.config.PreferenceKeys;
import com.zq.education.config.ResultCodes;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.education.interfaces.UserService;
import com.zenleren.woshare.activity.WoShareActivity;

/**
 * 接入WoShare的登录页面
 */
public class LoginWoShareActivity extends WoShareActivity {

	private final String logPrefix = "LoginWoShareActivity ";
	/**
	 * Passed to startLoginWithCss as the login type.
	 */
	private int loginType = -1;
	private int mode = 0;
	private String ignorePwdFlag = "n";
	private MyApplication app;
	private UserService api = new UserService();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.clearCookies();

		this.app = (MyApplication) this.getApplication();
		// Registering here is what lets app.finishActivity close this screen later.
		this.app.pushActivity(this);

		startLoginWithCss(loginType, "hjy");
		// backClickListener is a field initializer, so it already exists when onCreate runs.
		goBackButton.setOnClickListener(backClickListener);
	}
	
	private View.OnClickListener backClickListener = new LoginBackClickListener(this);

	@Override
	public void onLoginSuccess(String token, String userCode, String ignorePwd) {
		System.out.println("usercode=" + userCode
				+ ";ignorePwd=" + ignorePwd);
		// Only the token and the ignorePwd flag go to the server call. userCode is printed but not
		// passed on.
		new LoginTask().execute(token, ignorePwd);
	}

	@Override
	public void onLoginFailed() {
		finishWithoutLogin();
	}

	@Override
	public void onBindSuccess(String openId, String nickName, String headImg) {
		System.out.println("openId = " + openId);
		System.out.println("nickName = " + nickName);
		System.out.println("headImg = " + headImg);

		super.onBindSuccess(openId, nickName, headImg);
	}

	@Override
	public void onBindFailed() {
		// finish() is called before the superclass handler runs.
		this.finish();
		super.onBindFailed();
	}

	/**
	 * Reports CODE_110 and closes the screen. It is used on login failure
	 * and on the back key.
	 */
	final void finishWithoutLogin() {
		setResult(ResultCodes.CODE_110.intValue());
		app.finishActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private class LoginTask extends AsyncTask<String, Void, Object> {
		
		private String token;
		private String ignorePwd;

		@Override
		protected Object doInBackground(String... params) {
			return login(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onLoginResult((User) result);
		}
		
		/**
		 * Keeps the token on the task so onLoginResult can save it after a successful reply.
		 */
		protected User login(String... params){
			token = params[0];
			ignorePwd = params[1];
			return api.userLogin(token, ignorePwd);
		}

		/**
		 * A null User, null results or an empty id all count as failure and return CODE_110. On
		 * success, the full User is saved as JSON under LOGIN_PREF_NAME before the token is saved
		 * under USER_TOKEN_KEY.
		 */
		protected void onLoginResult(User result) {
			super.onPostExecute(result);
			if (result == null || result.getResults() == null
					|| TextUtils.isEmpty(result.getResults().getId())) {
				setResult(ResultCodes.CODE_110.intValue());
				app.finishActivity(LoginWoShareActivity.this);
			} else {

				Gson gson = new Gson();
				SharedPrefsHelper.saveEncryptedValue(PreferenceKeys.LOGIN_PREF_NAME,
						gson.toJson(result), Context.MODE_PRIVATE, LoginWoShareActivity.this);
				
				SharedPrefsHelper.saveEncryptedValue(PreferenceKeys.USER_TOKEN_KEY, this.token, Context.MODE_PRIVATE,
						LoginWoShareActivity.this);
				
				
				setResult(ResultCodes.CODE_100);
				app.finishActivity(LoginWoShareActivity.this);
			}
		}

	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports CODE_110 through finishWithoutLogin instead of the default result; super is not
        // called for this key.
        if(keyCode == KeyEvent.KEYCODE_BACK){  //监控/拦截/屏蔽返回键  
           finishWithoutLogin();
           // Returning false after finishing means the key is not reported as consumed.
           return false;
        }else{  
                return super.onKeyDown(keyCode, event);  
        }      
    }  
}
