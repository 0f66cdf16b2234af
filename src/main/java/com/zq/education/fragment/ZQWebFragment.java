/*
 * Shows a web page inside a pull-to-refresh WebView. newInstance stores one of three fixed
 * addresses in the arguments, chosen by index. onCreateView reads that address back as url,
 * attaches the client, long-click, download and refresh listeners built with this fragment, and
 * loads the page. goBackIfNeeded steps back one page when the view has left that start address,
 * and the lifecycle methods pause, resume and finally destroy the WebView.
 */
package com.zq.education.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zq.controls.pullrefreshview.PullToRefreshWebView;
import com.zq.education.R;

public class ZQWebFragment extends Fragment {
	public static final String POSITION_KEY = "position";

	View.OnClickListener clickListener = new ZQWebFragmentClickListener(this);

	PullToRefreshWebView refreshWebView;
	WebView webView;
	ProgressBar progressBar;
	public String sourceUrl;
	public String sourceName;
	String url;
	String pageName;
	int position;
	boolean loadFinished = false;

	/**
	 * Indexes 0 and 1 each pick their own address; any other value, negative ones included, falls
	 * to the third.
	 */
	public static ZQWebFragment newInstance(int index) {
		ZQWebFragment fragment = new ZQWebFragment();

		Bundle bundle = new Bundle();

		if (index == 0) {
			bundle.putString("url", "http://www.school.example/3g/list.asp?id=1550");
		} else if (index == 1) {
			bundle.putString("url", "http://www.school.example/3g/list.asp?id=1551");
		} else {
			bundle.putString("url", "http://www.school.example/3g/list.asp?id=1553");
		}

		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Relies on onCreateView having set webView and url; nothing happens while the view still
	 * shows the start address or has no history.
	 */
	public void goBackIfNeeded() {
		System.out.println("webview.geturl==" + webView.getUrl());
		System.out.println("url==" + url);
		if (!url.equals(webView.getUrl())) {
			if (webView.canGoBack()) {
				webView.goBack();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.webview_layout, container, false);
		view.findViewById(R.id.layout_top).setVisibility(View.GONE);
		// Destroys a WebView left from an earlier view of this same fragment before the new one
		// takes its place.
		if (webView != null) {
			webView.destroy();
		}
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		
		refreshWebView = (PullToRefreshWebView) view
				.findViewById(R.id.layout_webview);
		
		webView = refreshWebView.getRefreshableView();
		refreshWebView.setOnRefreshListener(new ZQWebRefreshListener(this));
		
		Bundle intentParams = this.getArguments();
		if (intentParams != null) {
			url = intentParams.getString("url");
			// newInstance never stores "pos", so fragments it creates get the default position 1.
			position = intentParams.getInt("pos", 1);
		}
		webView.setWebViewClient(new ZQWebViewClient(this));
		webView.setOnLongClickListener(new ZQWebLongClickListener(this));
		webView.setDownloadListener(new ZQWebDownloadListener(this));
		webView.loadUrl(url);
		return view;
	}

	@Override
	@TargetApi(11)
	public void onPause() {
		super.onPause();
		// WebView.onPause and onResume are public only from API level 11, hence the runtime check
		// around them.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			webView.onPause();
		}
	}

	@Override
	@TargetApi(11)
	public void onResume() {
		super.onResume();
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			webView.onResume();
		}
	}

	@Override
	public void onDestroy() {
		// The field is cleared after destroy, so the null checks here and in onCreateView skip a
		// WebView that is already destroyed.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

}
