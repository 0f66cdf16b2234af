/*
 * Loads past activities page by page for a pulled grid. A pull down resets paging and fetches from
 * the start, and a pull up fetches the next page, both through the fragment's task and its shared
 * page counter.
 */
package com.zq.education.usercenter;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class PastActivitiesRefreshListener implements
		PullToRefreshBase.OnRefreshListener<GridView> {

	final PastActivitiesFragment fragment;

	PastActivitiesRefreshListener(PastActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<GridView> refreshView) {
		fragment.resetPaging();
		// The post-increment sends the current page, then advances it. If the reset leaves page at
		// 1, page 1 is requested and page becomes 2.
		fragment.new PastActivitiesTask().execute(fragment.userId, ""
				+ (fragment.page++), "" + fragment.pageSize, "2");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// The counter advances before the request completes, so a failed load still moves on to
		// the next page.
		fragment.new PastActivitiesTask().execute(fragment.userId, ""
				+ (fragment.page++), "" + fragment.pageSize, "2");
	}

}
