/*
 * Pull-to-refresh listener for the current-activities grid that requests pages of activities
 * through the fragment's load task.
 */
package com.zq.education.usercenter;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class CurrentActivitiesRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView>{
	final CurrentActivitiesFragment fragment;

	
	
	CurrentActivitiesRefreshListener(CurrentActivitiesFragment fragment) {
		super();
		this.fragment = fragment;
	}



	@Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Paging is reset before the load so a pull-down fetches the first page again instead of
		// appending the next one.
		fragment.resetPaging();
		// The post-increment sends the current page index and then advances it, so the following
		// pull-up asks for the next page.
		fragment.new LoadActivitiesTask().execute(fragment.userId,""+fragment.pageIndex++,""+fragment.pageSize,"1");
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
    	fragment.new LoadActivitiesTask().execute(fragment.userId,""+fragment.pageIndex++,""+fragment.pageSize,"1");
    }
}
