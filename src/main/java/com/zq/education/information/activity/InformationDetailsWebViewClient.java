/*
 * Keeps navigation inside the details web view: each link is reloaded into the same view, and
 * returning true tells WebView that the host handled it.
 */
package com.zq.education.information.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InformationDetailsWebViewClient extends WebViewClient
{
	final InformationDetailsActivity activity;
	
	InformationDetailsWebViewClient(InformationDetailsActivity activity)
    {
    	super();
    	this.activity = activity;
    }	

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		
		return true;
	}

}
