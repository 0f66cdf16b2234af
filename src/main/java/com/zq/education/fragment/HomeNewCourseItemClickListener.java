/*
 * Handles taps on a HomeFragment course list. It casts the tapped adapter item to a course item,
 * reads its id and opens CourseDetailsActivity from the fragment's activity.
 */
package com.zq.education.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.brand.activity.CourseDetailsActivity;
import com.zq.education.interfaces.result.CourseResult;

/**
 * Behaves exactly like HomeCourseItemClickListener: a tapped course item opens its details screen,
 * and non-course items fail the cast.
 */
class HomeNewCourseItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	HomeNewCourseItemClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int position,
			long id) {
		// The adapter item at the tapped position, not the view, supplies the id.
		CourseResult.CourseItemResult courseitems = (CourseResult.CourseItemResult) adapterview
				.getItemAtPosition(position);
		CourseDetailsActivity.start(homeFragment.getActivity(),
				courseitems.getId());
	}

	/**
	 * The fragment whose activity starts the details screen.
	 */
	final HomeFragment homeFragment;
}
