/*
 * Runs a web flow configured by a WoShareParam rather than a config asset. initWithParam inflates
 * the shared web view layout and loads the parameter's link URL. WoShareCarAuntWebViewClient hands
 * any page start that matches the parameter's callback URL to handleResult. handleResult reads
 * ResultCode from the query and either packs the fields into a WoShareResult for onResult or
 * reports onLoginFailed. Both hooks are empty here, and a subclass overrides them.
 */
package com.zenleren.woshare.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenleren.woshare.entiy.WoShareParam;
import com.zenleren.woshare.entiy.WoShareResult;
import com.zenleren.woshare.util.ResourceUtil;
import com.zenleren.woshare.util.UrlParamParser;

import java.util.Map;

public class WoShareCarAuntActivity extends Activity {

	private final String TAG = "WoShareActivity";
	// 返回参数
	private String closeFlag;
	/**
	 * Set by initWithParam and read later for the link URL, the callback prefix and the result
	 * type; the web view client needs it non-null.
	 */
	WoShareParam param;

	// 视图控件
	public WebView webView;
	ProgressBar progressBar;
	public ImageButton goBackButton;
	ImageButton refreshButton;
	public RelativeLayout bottomBar;

	// 初始化监听器
	private View.OnClickListener clickListener = new WoShareCarAuntClickListener(this);

	/**
	 * 启动登录
	 * 
	 * @param param
	 *            启动参数
	 */
	protected void initWithParam(WoShareParam param) {

		// A null param reports failure and finishes before any view is built.
		if (param == null) {
			Log.e(TAG, "请初始化参数--WoShareParam");
			onLoginFailed();
			finish();
			return;
		}

		this.param = param;
		this.setContentView(ResourceUtil.getLayoutId(this,
				"gs_layout_webview"));

		webView = (WebView) this.findViewById(ResourceUtil.getViewId(this,
				"GSWebView"));
		progressBar = (ProgressBar) this.findViewById(ResourceUtil.getViewId(
				this, "GSProgressBar"));
		refreshButton = (ImageButton) this.findViewById(ResourceUtil.getViewId(
				this, "GSBtnRefresh"));
		goBackButton = (ImageButton) this.findViewById(ResourceUtil.getViewId(
				this, "GSBtnGoback"));
		bottomBar = (RelativeLayout) this.findViewById(ResourceUtil.getViewId(
				this, "GSBottomBar"));

		// Only refresh gets the listener; goBackButton is looked up but not wired here.
		refreshButton.setOnClickListener(clickListener);
		refreshButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);

		initWebView();
	}

	private void initWebView() {
		WebSettings settings = webView.getSettings();
		// 设置Web视图
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		webView.setWebViewClient(new WoShareCarAuntWebViewClient(this));
		webView.loadUrl(param.getLinkUrl());
	}

	/**
	 * 处理登录结果
	 */
	void handleResult(String result) {
		System.out.println("WoShareResult=" + result);
		
		// Stopping first keeps the callback page from rendering.
		webView.stopLoading();
		Map<String, String> params = UrlParamParser.parseQuery(result);

		if (params == null || params.size() <= 0) {
			return;
		}

		// CloseWoshare=1 is a cancel and goes to onLoginFailed before ResultCode is read.
		closeFlag = params.get("CloseWoshare");
		if (closeFlag != null && closeFlag.equals("1")) {
			// 证明用户取消了登录
			this.onLoginFailed();
			return;
		} else {

			String resultCode = params.get("ResultCode");
			// 判断成功
			if (!TextUtils.isEmpty(resultCode) && resultCode.equals("1")) {
				WoShareResult woShareResult = new WoShareResult();
				woShareResult.setResultCode(resultCode);
				woShareResult.setAccount(params.get("Account"));
				woShareResult.setLoginType(params.get("LoginType"));
				woShareResult.setNickName(params.get("NickName"));
				woShareResult.setOpenId(params.get("OpenId"));
				woShareResult.setPic(params.get("Pic"));
				woShareResult.setUserCode(params.get("UserCode"));
				woShareResult.setMsg(params.get("msg"));
				// The type comes from the launch parameter, not from the query.
				woShareResult.setWoShareType(param.getWoShareType());

				onResult(woShareResult);
			} else {
				if (!TextUtils.isEmpty(params.get("msg"))) {
					Toast.makeText(getApplicationContext(), params.get("msg"),
							Toast.LENGTH_SHORT).show();
				}
				this.onLoginFailed();
				return;
			}

		}

	}

	/**
	 * 获取到结果后执行
	 */
	public void onResult(WoShareResult woShareResult) {
	}

	public void onLoginFailed() {

	}

	/**
	 * 清除缓存，实现注销
	 */
	public void clearCookies() {
		CookieManager.getInstance().removeAllCookie();
	}

}
