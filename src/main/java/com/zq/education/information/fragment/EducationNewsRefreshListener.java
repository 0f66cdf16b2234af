/*
 * Turns pull gestures on the education-news grid into page loads by starting the fragment's inner
 * EducationNewsLoadTask with its page index and size.
 */
package com.zq.education.information.fragment;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class EducationNewsRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final EducationNewsFragment fragment;

	EducationNewsRefreshListener(EducationNewsFragment fragment) {
		this.fragment = fragment;
	}

	// reset paging and load from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.resetPaging();
		fragment.new EducationNewsLoadTask().execute(new Integer[] {fragment.pageIndex++, fragment.pageSize });
	}

	// load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// The index is sent and then advanced, so with pageIndex 2 this asks for page 2 and leaves
		// 3 for the next pull.
		fragment.new EducationNewsLoadTask().execute(new Integer[] {fragment.pageIndex++, fragment.pageSize });
	}
}
