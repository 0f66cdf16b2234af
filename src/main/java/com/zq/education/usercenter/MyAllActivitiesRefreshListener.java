/*
 * Pull-to-refresh listener for the my-activities grid that requests pages through the fragment's
 * task, passing "-1" as the last argument.
 */
package com.zq.education.usercenter;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class MyAllActivitiesRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView>{
	final MyAllActivitiesFragment fragment;
	
	
	
	MyAllActivitiesRefreshListener(MyAllActivitiesFragment fragment) {
		super();
		this.fragment = fragment;
	}



	@Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Paging is reset first so a pull-down starts again from the first page.
		fragment.resetPaging();
		// Post-increment sends the current page and then advances it, so each pull-up requests the
		// page after the last one sent.
		fragment.new MyActivitiesTask().execute(fragment.userId,""+fragment.page++,""+fragment.pageSize,"-1");
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
    	fragment.new MyActivitiesTask().execute(fragment.userId,""+fragment.page++,""+fragment.pageSize,"-1");
    }
    
}
