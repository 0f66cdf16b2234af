package com.zq.education.usercenter;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class MyAllActivitiesRefreshListener implements PullToRefreshBase.a<GridView>{
	final MyAllActivitiesFragment fragment;
	
	
	
	MyAllActivitiesRefreshListener(MyAllActivitiesFragment fragment) {
		super();
		this.fragment = fragment;
	}



	@Override
    public void a(PullToRefreshBase<GridView> refreshView) {
		fragment.resetPaging();
		fragment.new MyActivitiesTask().execute(fragment.type,""+fragment.page++,""+fragment.pageSize,"-1");
    }
    
    @Override
    public void b(PullToRefreshBase<GridView> refreshView) {
    	fragment.new MyActivitiesTask().execute(fragment.type,""+fragment.page++,""+fragment.pageSize,"-1");
    }
    
}
