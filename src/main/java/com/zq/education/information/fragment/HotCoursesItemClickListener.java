/*
 * Opens the course details screen for a tapped hot-course item, passing only the course id and the
 * fragment's host activity to CourseDetailsActivity.start.
 */
package com.zq.education.information.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.brand.activity.CourseDetailsActivity;
import com.zq.education.interfaces.result.CourseResult;

/**
 * 热门课程 GridView 条目去详情监听器
 */
class HotCoursesItemClickListener implements AdapterView.OnItemClickListener {

	final HotCoursesFragment fragment;

	HotCoursesItemClickListener(HotCoursesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast holds only while the grid's adapter supplies CourseItemResult objects.
		CourseResult.CourseItemResult result = (CourseResult.CourseItemResult) parent
				.getItemAtPosition(position);
		CourseDetailsActivity.start(fragment.getActivity(), result.getId());

	}
}
