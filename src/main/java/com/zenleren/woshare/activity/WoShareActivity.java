/*
 * Hosts a web login or bind page and turns its callback redirect into result callbacks. startLogin
 * reads CallBackUrl and SiteCode from the WoShareSDK.xml asset, inflates the web view layout and
 * loads a URL built from those values. WoShareWebViewClient watches page starts and hands any URL
 * beginning with callBackUrl to handleResult. handleResult parses the query and reports a cancel
 * or bind result at once; for a login it runs AuthTask to check the token in the background before
 * firing the success hooks. The on* hooks are empty here, and a subclass receives results by
 * overriding them.
 */
package com.zenleren.woshare.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zq.woshare.auth.AuthResponeInfo;
import com.zenleren.woshare.config.ApiUrls;
import com.zenleren.woshare.entiy.UserSession;
import com.zenleren.woshare.locator.ServiceLocator;
import com.zenleren.woshare.util.AppInfoXmlParser;
import com.zenleren.woshare.util.AssetReader;
import com.zenleren.woshare.util.ResourceUtil;
import com.zenleren.woshare.util.UrlParamParser;

import java.util.Map;

public class WoShareActivity extends Activity {

	private final String TAG = "WoShareActivity";
	/**
	 * Login mode stored by startLogin; buildLoginUrl maps 0 to 4 to a type query or a bind page.
	 */
	private int loginType;

	// callBackUrl
	String callBackUrl;
	// 返回参数
	private String closeFlag;
	// openId成功需要返回的
	private String openId, nickName, headImg;
	// sdk初始化参数,存放siteCode等
	private Map<String, String> sdkConfig;

	/**
	 * Site code sent in the URL; startLogin replaces an empty caller value with the config's
	 * SiteCode.
	 */
	private String siteCode;
	// 外链样式
	private String css;

	// 视图控件
	public WebView webView;
	/**
	 * Package-private so WoShareWebViewClient can show the progress bar and hide the refresh
	 * button while a page loads.
	 */
	ProgressBar progressBar;
	public ImageButton goBackButton;
	ImageButton refreshButton;
	public RelativeLayout bottomBar;

	// 初始化监听器
	private View.OnClickListener clickListener = new WoShareClickListener(this);

	/**
	 * 启动登录
	 * 
	 * @param loginType
	 *            登录方式
	 * @param css
	 *            外链样式
	 * @param siteCode
	 *            站点码，若为空，获取WoShareSDK.xml中的SiteCode
	 */
	protected void startLogin(int loginType, String css, String siteCode) {

		// Assigned first so a non-empty caller value wins; an empty one is overwritten from the
		// config below.
		this.siteCode = siteCode;

		sdkConfig = loadSdkConfig(this);
		// loadSdkConfig returns null when the asset can't be read or parsed, so both null and
		// empty maps report failure and finish.
		if (sdkConfig == null || sdkConfig.size() <= 0) {
			Log.e(TAG, "请为您的项目添加WoShareSDK.xml配置文件");
			onLoginFailed();
			finish();
			return;
		}
		callBackUrl = sdkConfig.get("CallBackUrl");
		if(TextUtils.isEmpty(siteCode)){
			this.siteCode = sdkConfig.get("SiteCode");
		}

		// Without a callback URL there is nothing to recognise the result redirect by, so login
		// fails before any view is built.
		if (callBackUrl == null) {
			Log.e(TAG, "请在WoShareSDK.xml配置好您的CallBackUrl");
			onLoginFailed();
			finish();
			return;
		}

		int webViewLayoutId = ResourceUtil.getLayoutId(this,"gs_layout_webview");
		// A non-positive id is treated as the layout being absent: a toast is shown and
		// onLoginFailed called, and the activity is not finished.
		if (webViewLayoutId > 0) {

			this.setContentView(webViewLayoutId);

			webView = (WebView) this.findViewById(ResourceUtil.getViewId(this,
					"GSWebView"));
			progressBar = (ProgressBar) this.findViewById(ResourceUtil.getViewId(this,
					"GSProgressBar"));
			refreshButton = (ImageButton) this.findViewById(ResourceUtil.getViewId(this,
					"GSBtnRefresh"));
			goBackButton = (ImageButton) this.findViewById(ResourceUtil.getViewId(this,
					"GSBtnGoback"));
			bottomBar = (RelativeLayout) this.findViewById(ResourceUtil.getViewId(this,
					"GSBottomBar"));

			refreshButton.setOnClickListener(clickListener);
			goBackButton.setOnClickListener(clickListener);
			// The refresh button stays hidden and the progress bar shown until
			// WoShareWebViewClient.onPageFinished swaps them.
			refreshButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);

			// loginType and css must be stored before initWebView, because buildLoginUrl reads css
			// and siteCode from fields.
			this.loginType = loginType;
			this.css = css;

			initWebView();

		} else {
			Toast.makeText(getApplicationContext(),"Please Copy gs_layout_webview View!!!"
					, Toast.LENGTH_SHORT).show();
			onLoginFailed();
			return;
		}

	}


	/**
	 * 启动登录页，使用外链样式
	 */
	protected void startLoginWithCss(int loginType, String css) {
		// A null site code makes startLogin take SiteCode from WoShareSDK.xml.
		startLogin(loginType, css, null);
	}

	/**
	 * 启动登录页，使用默认外链样式
	 */
	protected void startLoginWithType(int loginType) {
		// A null css leaves the css parameter off the URL.
		startLoginWithCss(loginType, null);
	}

	private void initWebView() {
		WebSettings settings = webView.getSettings();
		// 设置Web视图
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		// The client is set before loadUrl so the very first page start is already observed.
		webView.setWebViewClient(new WoShareWebViewClient(this));
		webView.loadUrl(buildLoginUrl(this, loginType));
	}

	private Map<String, String> loadSdkConfig(Context context) {
		Map<String, String> map = null;
		try {

			String configXml = AssetReader
					.readAsset(context, "WoShareSDK.xml");
			map = AppInfoXmlParser.parseAppInfo(configXml);

		} catch (Exception e) {
			// Any read or parse error is swallowed and null returned, which startLogin treats as a
			// missing config.
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 拼接登录页
	 */
	private String buildLoginUrl(Context context, int loginType) {

		// Base query shared by modes 0 to 2. For example, siteCode S1, callBackUrl "a b", no css
		// and loginType 2 give WWW_BASE_URL + "?SiteCode=S1&CallBackUrl=a%20b&IsMobile=1&type=2".
		// Only CallBackUrl is percent-encoded.
		String url = ApiUrls.WWW_BASE_URL + "?" + "SiteCode=" + siteCode + "&"
				+ "CallBackUrl=" + Uri.encode(callBackUrl) + "&IsMobile=1";

		// 设置外链css
		if (!TextUtils.isEmpty(css)) {
			url = url + "&css=" + css;
		}

		// 设置登录方式
		switch (loginType) {
		// Mode 0 adds no type; mode 1 sends type=0 and mode 2 sends type=2.
		case 0:
			break;
		case 1:
			url = url + "&type=" + 0;
			break;
		case 2:
			url = url + "&type=" + 2;
			break;
		// Modes 3 and 4 discard the URL built so far, css and IsMobile included, and point at the
		// bind page with BindType 1 or 2.
		case 3:
			// 绑定页, BindType=1
			url = ApiUrls.WWW_BASE_URL + "otherBind/Other.aspx?" + "BindType=1"
					+ "&" + "CallBackUrl=" + Uri.encode(callBackUrl) + "&" + "SiteCode="
					+ siteCode;
			break;
		case 4:
			// 绑定页, BindType=2
			url = ApiUrls.WWW_BASE_URL + "otherBind/Other.aspx?" + "BindType=2"
					+ "&" + "CallBackUrl=" + Uri.encode(callBackUrl) + "&" + "SiteCode="
					+ siteCode;
			break;
		// Any other value keeps the base URL with no type and only logs it.
		default:
			Log.i(TAG, "登录地址=" + url);
			break;
		}
		return url;
	}

	/**
	 * 处理登录结果
	 */
	void handleResult(String result) {
		// Loading stops first so the callback page itself is not shown, even when the query turns
		// out empty and nothing else happens.
		webView.stopLoading();
		Map<String, String> params = UrlParamParser.parseQuery(result);

		if (params == null || params.size() <= 0) {
			return;
		}

		closeFlag = params.get("CloseWoshare");
		// CloseWoshare=1 marks a cancel; it is reported as a login failure and no bind or token
		// handling follows.
		if (closeFlag != null && closeFlag.equals("1")) {
			// 证明用户取消了登录
			this.onLoginFailed();
			return;
		}
		// 判断是否是绑定
		if (result.contains("OpenId")) {
			// The bind branch is chosen by "OpenId" appearing anywhere in the raw URL, not by the
			// parsed keys; a missing OpenId value in the query routes to onBindFailed.
			openId = params.get("OpenId");
			headImg = params.get("HeadImg");
			nickName = params.get("NickName");

			if (openId != null) {
				Log.e(TAG, "绑定成功 openId = " + openId);
				onBindSuccess(openId, nickName, headImg);
			} else {
				Log.e(TAG, "绑定失败");
				onBindFailed();
			}
			return;
		} else {

			// Login keys are lower-case, unlike the bind keys; the usercode set here is replaced
			// by the session check's value on success.
			AuthResponeInfo authResult = new AuthResponeInfo();
			authResult.setGuid(params.get("guid"));
			authResult.setIgpd(params.get("igpd"));
			authResult.setRem(params.get("rem"));
			authResult.setSessionId(params.get("sessionid"));
			authResult.setToken(params.get("access_token"));
			authResult.setUserCode(params.get("usercode"));

			// Without access_token there is nothing to verify, so failure is reported without
			// starting AuthTask.
			if(TextUtils.isEmpty(authResult.getToken())) {
				Log.e(TAG, "登录失败");
				this.onLoginFailed();
				return;
			}
			
			Log.e(TAG, "登录成功");
			// 开线程校验用户session, 返回的errormessage即usercode
			new AuthTask().execute(authResult);
		}
	}
	
	/**
	 * Raw AsyncTask: doInBackground runs the token check off the main thread, and onPostExecute
	 * hands the UserSession back on the main thread, where the result hooks run.
	 */
	class AuthTask extends AsyncTask {

		private AuthResponeInfo authInfo;

		@Override
		protected Object doInBackground(Object... params) {

			return requestSession((AuthResponeInfo) params[0]);
		}

		@Override
		protected void onPostExecute(Object o) {

			onSessionResult((UserSession) o);
		}

		protected UserSession requestSession(AuthResponeInfo... authInfos) {

			authInfo = authInfos[0];
			// Only the token goes to checkToken; the rest of authInfo waits in the field for
			// onSessionResult.
			return ServiceLocator.getInstance().getSessionApi().checkToken(authInfo.getToken());
		}

		protected void onSessionResult(UserSession session) {

			if (session != null) {
				if (session.getSuccess()) {
					// On success the session's errormessage carries the user code. It overwrites
					// the one from the callback URL before onAuthResult, onAuthSuccess and
					// onLoginSuccess fire in that order.
					String usercode = session.getErrormessage();
					authInfo.setUserCode(usercode);

					onAuthResult(authInfo);
					onAuthSuccess(authInfo.getToken(), usercode);
					onLoginSuccess(authInfo.getToken(),usercode,authInfo.getIgpd());
				} else {
					// A session that reports no success and a null session both end as
					// onLoginFailed.
					onLoginFailed();
				}
				super.onPostExecute(session);
			} else {
				onLoginFailed();
			}
		}

	}
	 
	/**
	 * 登录成功后执行
	 */
	public void onLoginSuccess(String access_token,String usercode, String igpd) {

	}
	public void onAuthSuccess(String token,String code){
		
	}
	
	public void onAuthResult(AuthResponeInfo authInfo){
		
	}

	/**
	 * 登录失败后执行
	 */
	public void onLoginFailed() {

	}

	/**
	 * 绑定成功后执行
	 */
	public void onBindSuccess(String openId, String nickName, String headImg) {

	}

	/**
	 * 绑定失败后执行
	 */
	public void onBindFailed() {

	}

	/**
	 * 清除缓存，实现注销
	 */
	public void clearCookies() {
		
		// Older WebView versions need CookieSyncManager to exist before CookieManager is used, and
		// starting sync lets the removal reach persistent storage.
		CookieSyncManager.createInstance(this).startSync();
        CookieManager.getInstance().removeAllCookie();
	}

}
