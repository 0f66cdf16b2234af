package com.zq.education.fragment;

import android.widget.ScrollView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class HomeScrollRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    HomeScrollRefreshListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    /**
     * Both callbacks reload everything through a new MarqueeTask, the first task of the chain,
     * since an AsyncTask instance can execute only once. No paging happens here.
     */
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        homeFragment.new MarqueeTask().execute();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        homeFragment.new MarqueeTask().execute();
    }

    final HomeFragment homeFragment;
}
