/*
 * Turns pull gestures on the course-discount grid into page loads by starting the fragment's inner
 * CourseDiscountLoadTask with its page index and size.
 */
package com.zq.education.information.fragment;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class CourseDiscountRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final CourseDiscountFragment fragment;

	CourseDiscountRefreshListener(CourseDiscountFragment fragment) {
		this.fragment = fragment;
	}

	// reset paging and load from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.resetPaging();
		// Resetting first makes the post-increment send the reset index and leave the next one for
		// pull up.
		fragment.new CourseDiscountLoadTask().execute(new Integer[] {fragment.pageIndex++, fragment.pageSize });
	}

	// load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.new CourseDiscountLoadTask().execute(new Integer[] {fragment.pageIndex++, fragment.pageSize });
	}
}
