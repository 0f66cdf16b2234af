/*
 * Shows the user agreement in a web view. initViews fills in the inherited app and user fields,
 * sets up the web view and its client, shows a loading dialog and starts AgreementTask. The task
 * calls requestAgreement off the UI thread, which asks the SOAP service's CheckAgreement method
 * and parses the JSON reply with Gson. showAgreement then loads the content as HTML or shows an
 * error toast, and closes the dialog either way.
 */
package com.zq.education.usercenter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zq.common.service.SoapClient;
import com.zq.common.util.StringUtil;
import com.zq.common.util.ToastHelper;
import com.widget.controls.SuperWebView;
import com.zq.controls.dialog.LoadingDialog;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.bean.UserAgreeResult;
import com.zq.education.config.MyApplication;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.education.util.ImageOptionUtils;

import java.util.HashMap;

public class UserAgreementActivity extends BaseActivity implements
		View.OnClickListener {

	SuperWebView webView;
	LoadingDialog dialog;
	int agreementType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_agreement_layout);
		bindNavButtons();
		initViews();
	}

	private void initViews() {
		app = (MyApplication) this.getApplication();
		user = SharedPrefsHelper.getUser(this);
		TextView titleView = (TextView) findViewById(R.id.layout_tv_title);
		dialog = new LoadingDialog(
				this, null);
		webView = (SuperWebView) findViewById(R.id.webView);
		webView.setKeyValueItem(ImageOptionUtils.createDefaultConfig());
		webView.setSupportZoom(true);
		agreementType = StringUtil.toInt(getIntent().getStringExtra("type"),
				1);
		titleView.setText(getString(R.string.str_agreement));
		webView.setWebViewClient(new UserAgreementWebViewClient(this));
		dialog.bindTask(dialog, null, false);
		dialog.show();
		new AgreementTask().execute();
	}

	private void goBack() {
		exitApp();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_btn_back) {
			goBack();
		}
	}

	public UserAgreeResult requestAgreement(String version) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("version", version);
		SoapClient client = SoapClient.getInstance();

		String result = client.callServiceWithParams(
				"CheckAgreement",
				"http://service.example/",
				"http://www.service.example/interface/AgreementManager.asmx", params);
		// An empty reply or the literal "anyType{}" counts as no data, which showAgreement reports
		// as an error.
		if (StringUtil.isEmpty(result) || result.equals("anyType{}")) {
			return null;
		} else {
			System.out.println("共生接口使用协议=" + result);
			Gson gson = new Gson();
			// An empty-string result is rewritten to an empty object, so {"result":""} becomes
			// {"result":{}} and Gson can map it onto the result object instead of failing on a
			// string where it expects an object.
			return gson.fromJson(result.replace("\"result\":\"\"",
					"\"result\":{}"), UserAgreeResult.class);
		}
	}

	class AgreementTask extends AsyncTask<Void, Object, UserAgreeResult> {

		@Override
		protected UserAgreeResult doInBackground(Void... params) {
			return fetchAgreement(params);
		}

		@Override
		protected void onPostExecute(UserAgreeResult result) {
			showAgreement(result);
		}

		protected UserAgreeResult fetchAgreement(Void... p) {
			return requestAgreement(null);
		}

		protected void showAgreement(UserAgreeResult result) {
			super.onPostExecute(result);
			// A missing reply and a reply without a result both end up here.
			if (result == null || result.getResult() == null) {
				ToastHelper.showToast(UserAgreementActivity.this, getResources()
						.getString(R.string.str_error));
				// The dialog is cancelled on both paths, so the loading indicator closes whichever
				// way the reply goes.
				dialog.cancel();
			} else {
				webView.loadData(webView.buildHtml(result.getResult()
						.getContent()), "text/html; charset=UTF-8", null);
				dialog.cancel();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
}
