/*
 * Opens the details screen for the tapped past activity, reading its id from the adapter item at
 * that position.
 */
package com.zq.education.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.activities.activity.ActivityDetailsActivity;
import com.zq.education.interfaces.result.ActivityResult;

class PastActivitiesItemClickListener implements AdapterView.OnItemClickListener {

	final PastActivitiesFragment fragment;

	PastActivitiesItemClickListener(PastActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ActivityResult.ActivityItemResult item = (ActivityResult.ActivityItemResult) parent
				.getItemAtPosition(position);
		// getId must hold decimal digits, for example "7" becomes 7. Other text throws
		// NumberFormatException before any screen starts.
		ActivityDetailsActivity.start(fragment.getActivity(),
				Integer.parseInt(item.getId()));
	}

}
