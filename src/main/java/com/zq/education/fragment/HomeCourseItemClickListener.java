/*
 * Opens the course details screen for the tapped item of a HomeFragment list, whose adapter must
 * supply CourseResult.CourseItemResult objects; the item's id is passed to CourseDetailsActivity
 * as it is, with no parsing.
 */
package com.zq.education.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.brand.activity.CourseDetailsActivity;
import com.zq.education.interfaces.result.CourseResult;

class HomeCourseItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	HomeCourseItemClickListener(HomeFragment fragment) {
		homeFragment = fragment;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		CourseResult.CourseItemResult courseItemResult = (CourseResult.CourseItemResult) adapterView.getItemAtPosition(position);
		CourseDetailsActivity.start(homeFragment.getActivity(), courseItemResult.getId());
	}

	final HomeFragment homeFragment;
}
