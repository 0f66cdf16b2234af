package com.zq.education.usercenter;

import android.view.View;

import com.zq.education.MainActivity;
import com.zq.education.config.MyApplication;

/**
 * Sends any click back to the main activity: other activities are finished, and the main one shows
 * tab 0 with bottom-menu entry 4.
 */
class MyAllActivitiesClickListener implements View.OnClickListener{
	final MyAllActivitiesFragment fragment;
	
	

	MyAllActivitiesClickListener(MyAllActivitiesFragment fragment) {
		super();
		this.fragment = fragment;
	}



	@Override
	public void onClick(View v) {
		// The fragment's host activity provides the application object, which tracks open
		// activities and can find MainActivity.
		MyApplication app = (MyApplication)fragment.getActivity().getApplication();
		app.finishOtherActivitiesKeepMain();
		MainActivity main = (MainActivity)app.findActivity(MainActivity.class);
		main.showActivityTab(0);
		main.updateBottomMenu(4);
	}
}
