/*
 * Drives paging for ActivityReportFragment's grid. Pull-down calls resetPaging before it loads,
 * and pull-up asks for the following page. Each call passes pageIndex and then increments it, so
 * the field always names the page to request next.
 */
package com.zq.education.activities.fragment;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class ReportRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final ActivityReportFragment fragment;

    ReportRefreshListener(ActivityReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.resetPaging();

        fragment.new ReportLoadTask().execute(fragment.pageIndex++, fragment.pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // There is no reset here, so the new page is loaded after the ones already fetched.
        fragment.new ReportLoadTask().execute(fragment.pageIndex++, fragment.pageSize);
    }
}
