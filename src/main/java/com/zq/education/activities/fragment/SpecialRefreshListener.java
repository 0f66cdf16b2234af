/*
 * Handles both refresh gestures for ActivitySpecialFragment by starting its SpecialDataTask with
 * the page counter, which is incremented after each use.
 */
package com.zq.education.activities.fragment;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class SpecialRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final ActivitySpecialFragment fragment;

    SpecialRefreshListener(ActivitySpecialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

        // Resets paging, empties the list and sets firstLoad again. For example, after pages 1 to
        // 3 pageIndex is 4; pull-down makes it 1, the task gets 1, and the field becomes 2.
        fragment.reset();

        fragment.new SpecialDataTask().execute(fragment.pageIndex++,
                fragment.pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.new SpecialDataTask().execute(fragment.pageIndex++,
                fragment.pageSize);
    }
}
