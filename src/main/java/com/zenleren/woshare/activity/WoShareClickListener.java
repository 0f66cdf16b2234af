/*
 * Handles WoShareActivity's bottom bar buttons. Refresh reloads the current page, and go-back
 * steps back in the web view's history only when there is a page to return to.
 */
package com.zenleren.woshare.activity;

import android.view.View;

import com.zenleren.woshare.util.ResourceUtil;

class WoShareClickListener implements View.OnClickListener {

	final WoShareActivity activity;

	WoShareClickListener(WoShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == ResourceUtil.getViewId(activity, "GSBtnRefresh")) {
			activity.webView.reload();
		} else if (viewId == ResourceUtil.getViewId(activity, "GSBtnGoback")) {
			if (activity.webView.canGoBack()) {
				activity.webView.goBack();
			}
		}
	}
}
