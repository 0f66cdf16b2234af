/*
 * Drives paging of the teacher showcase grid: a pull-down resets the fragment and reloads, and a
 * pull-up fetches the next page, each through a new TeacherTalentLoadTask given pageIndex and
 * pageSize.
 */
package com.zq.education.brand.fragment;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

/**
 * Function:品牌(名师风采)列表下拉上拉监听器
 */
class TeacherTalentRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {

    final TeacherTalentFragment fragment;

    TeacherTalentRefreshListener(TeacherTalentFragment fragment) {
        this.fragment = fragment;
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.reset();
        // The post-increment sends the current pageIndex and then advances it, so consecutive
        // pulls request consecutive pages.
        fragment.new TeacherTalentLoadTask().execute(fragment.pageIndex++, fragment.pageSize);
    }

    // 上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.new TeacherTalentLoadTask().execute(fragment.pageIndex++, fragment.pageSize);
    }

}
