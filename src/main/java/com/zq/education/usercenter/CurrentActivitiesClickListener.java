/*
 * Click handler that finishes every screen except MainActivity, then calls showActivityTab(0) and
 * updateBottomMenu(4) on it.
 */
package com.zq.education.usercenter;

import android.view.View;

import com.zq.education.MainActivity;
import com.zq.education.config.MyApplication;

class CurrentActivitiesClickListener implements View.OnClickListener{
	final CurrentActivitiesFragment fragment;
	
	

	CurrentActivitiesClickListener(CurrentActivitiesFragment fragment) {
		super();
		this.fragment = fragment;
	}



	@Override
	public void onClick(View v) {
		// The fragment must still be attached when the click arrives, since getActivity is
		// dereferenced at once.
		MyApplication app = (MyApplication)fragment.getActivity().getApplication();
		app.finishOtherActivitiesKeepMain();
		MainActivity main = (MainActivity)app.findActivity(MainActivity.class);
		main.showActivityTab(0);
		main.updateBottomMenu(4);
	}
}
