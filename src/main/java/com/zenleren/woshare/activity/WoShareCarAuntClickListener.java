/*
 * Reloads WoShareCarAuntActivity's web view when the refresh button is clicked; any other view id
 * is ignored.
 */
package com.zenleren.woshare.activity;

import android.view.View;

import com.zenleren.woshare.util.ResourceUtil;

class WoShareCarAuntClickListener implements View.OnClickListener {

	final WoShareCarAuntActivity activity;

	WoShareCarAuntClickListener(WoShareCarAuntActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == ResourceUtil.getViewId(activity, "GSBtnRefresh")) {
			activity.webView.reload();
		}
	}
}
