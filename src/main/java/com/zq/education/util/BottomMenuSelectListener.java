/*
 * Maps a selected menu type to a tab of the main activity. It first closes every other activity,
 * then updates the bottom menu and shows the tab.
 */
package com.zq.education.util;

import com.zq.common.res.BottomMenuBuilder.OnSelectListener;
import com.zq.education.MainActivity;
import com.zq.education.config.MyApplication;

public class BottomMenuSelectListener implements OnSelectListener {

	private MyApplication app;

	public BottomMenuSelectListener(MyApplication app) {
		this.app = app;
	}

	@Override
	public void onMenuSelected(int type) {
		// Types 1 to 5 map to the home, brand, information, activity and user-center tabs. Any
		// other type does nothing.
		if (type == 1) {
			// The main activity is fetched after the others close. The calls below expect it to
			// still be registered, because a null would throw.
			app.finishOtherActivitiesKeepMain();
			MainActivity main = (MainActivity) app.findActivity(MainActivity.class);
			main.updateBottomMenu(type);
			main.showHomeTab();
		} else if (type == 2) {
			app.finishOtherActivitiesKeepMain();
			MainActivity main = (MainActivity) app.findActivity(MainActivity.class);
			main.updateBottomMenu(type);
			main.showBrandTab();
		} else if (type == 3) {
			app.finishOtherActivitiesKeepMain();
			MainActivity main =  (MainActivity) app.findActivity(MainActivity.class);
			main.updateBottomMenu(type);
			// The information tab and the activity tab both get 0 as their argument.
			main.showInformationTab(0);
		} else if (type == 4) {
			app.finishOtherActivitiesKeepMain();
			MainActivity main =  (MainActivity) app.findActivity(MainActivity.class);
			main.updateBottomMenu(type);
			main.showActivityTab(0);
		} else if (type == 5) {
			app.finishOtherActivitiesKeepMain();
			MainActivity main =  (MainActivity) app.findActivity(MainActivity.class);
			main.updateBottomMenu(type);
			main.showUserCenterTab();
		}
	}

}
