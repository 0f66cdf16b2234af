package com.zq.education.fragment;

import android.widget.ScrollView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class HomeScrollRefreshListener implements PullToRefreshBase.a<ScrollView> {
    HomeScrollRefreshListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    /**
     * Both callbacks reload everything through a new LoadDataTask, since an AsyncTask instance can
     * execute only once. No paging happens here.
     */
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        HomeFragment.LoadDataTask task = homeFragment.new LoadDataTask();
        Void avoid[] = new Void[0];
        task.execute(avoid);
    }

    public void b(PullToRefreshBase<ScrollView> refreshView) {
        HomeFragment.LoadDataTask task = homeFragment.new LoadDataTask();
        Void avoid[] = new Void[0];
        task.execute(avoid);
    }

    final HomeFragment homeFragment;
}
