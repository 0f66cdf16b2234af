/*
 * Loads brand pages into BrandFragment's pull-to-refresh GridView, creating a fresh BrandLoadTask
 * for each pull because an AsyncTask instance can execute only once. Pull-down restarts paging,
 * while pull-up continues from the current page. Both read the fragment's page counter and advance
 * it, so that counter is state shared by the two callbacks.
 */
package com.zq.education.fragment;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class BrandRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    BrandRefreshListener(BrandFragment fragment) {
        brandFragment = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // resetPaging must run before the page is read below, or the reload would start at the old
        // page.
        brandFragment.resetPaging();
        BrandFragment.BrandLoadTask loadTask = brandFragment.new BrandLoadTask();
        // Page index (advanced after use) and page size
        Integer params[] = new Integer[2];
        params[0] = Integer.valueOf(brandFragment.page++);
        params[1] = Integer.valueOf(10);
        loadTask.execute(params);
    }

    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        BrandFragment.BrandLoadTask loadTask = brandFragment.new BrandLoadTask();
        Integer params[] = new Integer[2];
        params[0] = Integer.valueOf(brandFragment.page++);
        params[1] = Integer.valueOf(10);
        loadTask.execute(params);
    }
    
    final BrandFragment brandFragment;
}
