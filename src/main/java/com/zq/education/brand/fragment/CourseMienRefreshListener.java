/*
 * Drives paging of the course style grid: a pull-down resets the fragment and loads again, and a
 * pull-up loads the next page, each through a new CourseMienLoadTask given pageIndex and pageSize.
 */
package com.zq.education.brand.fragment;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

/**
 * Function:品牌(课程风采)列表下拉上拉监听器
 */
class CourseMienRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {

    final CourseMienFragment fragment;

    CourseMienRefreshListener(CourseMienFragment fragment) {
        this.fragment = fragment;
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.reset();
        // The post-increment sends the current pageIndex and then advances it: with pageIndex 3
        // the task loads page 3 and the field becomes 4.
        fragment.new CourseMienLoadTask().execute(fragment.pageIndex++, fragment.pageSize);
    }

    // 上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.new CourseMienLoadTask().execute(fragment.pageIndex++, fragment.pageSize);
    }

}
