/*
 * Opens the detail screen of the activity the user taps, reading the tapped item back from the
 * adapter view at the clicked position.
 */
package com.zq.education.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.activities.activity.ActivityDetailsActivity;
import com.zq.education.interfaces.result.ActivityResult;

class ActivityItemClickListener implements AdapterView.OnItemClickListener{
	final CurrentActivitiesFragment fragment;
	
	

	ActivityItemClickListener(CurrentActivitiesFragment fragment) {
		super();
		this.fragment = fragment;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ActivityResult.ActivityItemResult item = (ActivityResult.ActivityItemResult)parent.getItemAtPosition(position);
		// The item's id is held as a string and must parse as an int, or Integer.parseInt throws
		// before the detail screen starts.
		ActivityDetailsActivity.start(fragment.getActivity(),Integer.parseInt(item.getId()));
	}
}
