/*
 * Handles the my-activities screen's back button and its link back to the main screen's activity
 * tab.
 */
package com.zq.education.usercenter;

import android.view.View;

import com.zq.education.MainActivity;
import com.zq.education.R;

class MyActivitiesClickListener implements View.OnClickListener{
	final MyActivitiesListActivity activity;
	
	
	MyActivitiesClickListener(MyActivitiesListActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			activity.finish();
			break;
		case R.id.txtActivities:{
			// Other activities are finished first so the main activity is the one left, then it is
			// switched to tab 0 and bottom-menu entry 4.
			activity.app.finishOtherActivitiesKeepMain();
			MainActivity main = (MainActivity)activity.app.findActivity(MainActivity.class);
			main.showActivityTab(0);
			main.updateBottomMenu(4);
			break;
		}
		}
	}
}
