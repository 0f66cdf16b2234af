/*
 * Routes clicks on HomeFragment's controls. Search opens with type 0. The two course links and the
 * activities link switch tabs inside the hosting MainActivity. The info icon opens the summary
 * screen with a fade.
 */
package com.zq.education.fragment;

import android.view.View;

import com.zq.education.MainActivity;
import com.zq.education.R;
import com.zq.education.home.activity.SearchActivity;
import com.zq.education.home.activity.SummaryActivity;

class HomeFragmentClickListener implements android.view.View.OnClickListener {
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgSearch:
			SearchActivity.startSearch(homeFragment.getActivity(),
					Integer.valueOf(0));
			break;
		// The cast requires the host to be MainActivity. The courses link uses information tab 1
		// and the new-courses link uses tab 2, both with bottom menu 3; the activities link uses
		// activity tab 0 and bottom menu 4.
		case R.id.txtCoursesMore:
			MainActivity mainActivity = (MainActivity) homeFragment
					.getActivity();
			mainActivity.showInformationTab(1);
			mainActivity.updateBottomMenu(3);
			break;
		case R.id.txtNewCoursesMore:
			mainActivity = (MainActivity) homeFragment.getActivity();
			mainActivity.showInformationTab(2);
			mainActivity.updateBottomMenu(3);
			break;
		case R.id.txtRecentActivitiesMore:
			MainActivity activity = (MainActivity) homeFragment.getActivity();
			activity.showActivityTab(0);
			activity.updateBottomMenu(4);
			break;
		case R.id.imgInfo:
			SummaryActivity.startSummary(homeFragment.getActivity());
			// Called right after starting the activity, this replaces the default transition with
			// a fade.
			homeFragment.getActivity().overridePendingTransition(
					R.anim.fade_in, R.anim.fade_out);
			break;
		}

	}

	HomeFragmentClickListener(HomeFragment fragment) {
		homeFragment = fragment;
	}

	final HomeFragment homeFragment;
}
