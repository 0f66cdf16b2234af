/*
 * Click handler for the past-activities fragment, doing exactly the same return to MainActivity as
 * CurrentActivitiesClickListener does.
 */
package com.zq.education.usercenter;

import android.view.View;

import com.zq.education.MainActivity;
import com.zq.education.config.MyApplication;

class PastActivitiesClickListener implements View.OnClickListener {

	final PastActivitiesFragment fragment;

	/**
	 * The fragment must be attached at click time, because onClick reads its activity.
	 */
	PastActivitiesClickListener(PastActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Closes every screen except MainActivity, then switches it to the activity tab.
		// findActivity must return MainActivity here.
		MyApplication app = (MyApplication) fragment.getActivity()
				.getApplication();
		app.finishOtherActivitiesKeepMain();
		MainActivity main = (MainActivity) app
				.findActivity(MainActivity.class);
		main.showActivityTab(0);
		main.updateBottomMenu(4);
	}

}
