package com.zq.education.information.fragment;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class TeacherGuideRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final TeacherGuideFragment fragment;

	TeacherGuideRefreshListener(TeacherGuideFragment fragment) {
		this.fragment = fragment;
	}

	// reset paging and load from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// resetPaging clears the list, sets firstLoad and pageIndex 1, so this request asks for page 1,
		// leaves 2, and reattaches the adapter.
		fragment.resetPaging();
		fragment.new LoadInformationTask().execute(new Integer[] {fragment.pageIndex++, fragment.pageSize });
	}

	// load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.new LoadInformationTask().execute(new Integer[] {fragment.pageIndex++, fragment.pageSize });
	}
}
