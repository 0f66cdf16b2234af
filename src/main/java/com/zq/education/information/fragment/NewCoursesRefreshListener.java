/*
 * Turns pull gestures on the new-courses grid into page loads by starting the fragment's inner
 * NewCoursesLoadTask with its page index and size.
 */
package com.zq.education.information.fragment;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class NewCoursesRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final NewCoursesFragment fragment;

	NewCoursesRefreshListener(NewCoursesFragment fragment) {
		this.fragment = fragment;
	}

	// reset paging and load from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.resetPaging();
		fragment.new NewCoursesLoadTask().execute(new Integer[] {fragment.pageIndex++, fragment.pageSize });
	}

	// load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// The index is sent and then advanced, so with pageIndex 3 this asks for page 3 and leaves
		// 4.
		fragment.new NewCoursesLoadTask().execute(new Integer[] {fragment.pageIndex++, fragment.pageSize });
	}
}
