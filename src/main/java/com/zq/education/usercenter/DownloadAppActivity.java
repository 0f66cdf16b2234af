/*
 * Opens a web page in a SuperWebView with JavaScript enabled. start() puts the URL into the intent
 * and onCreate reads it back under the same "url" key.
 */
package com.zq.education.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.widget.controls.SuperWebView;
import com.zq.education.BaseActivity;
import com.zq.education.R;

@SuppressLint("SetJavaScriptEnabled")
public class DownloadAppActivity extends BaseActivity {

	private SuperWebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_download_layout);
		webView = (SuperWebView)findViewById(R.id.wvDownloadPage);
		// This is null if the activity was started without the "url" extra, for example not
		// through start().
		String url = this.getIntent().getStringExtra("url");
		// The client is set before loadUrl, so it already handles the first page load.
		webView.setWebViewClient(new DownloadWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}
	
	public static void start(Context context, String url){
		Intent intent = new Intent(context, DownloadAppActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	
}
