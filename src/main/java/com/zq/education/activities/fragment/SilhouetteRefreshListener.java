/*
 * Drives paging for ActivitySilhouetteFragment's grid, scoped to the fragment's activityId. Each
 * call passes pageIndex and then increments it, so the field names the page to request next.
 */
package com.zq.education.activities.fragment;

import android.view.View;
import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class SilhouetteRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final ActivitySilhouetteFragment fragment;

    SilhouetteRefreshListener(ActivitySilhouetteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.resetPaging();
        // Pull-down hides the no-data layout and the title before the first page is fetched again.
        fragment.noDataLayout.setVisibility(View.GONE);
        fragment.titleText.setVisibility(View.GONE);
        // activityId comes first, followed by the page number and page size.
        fragment.new SilhouetteLoadTask().execute(fragment.activityId, fragment.pageIndex++, fragment.pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.new SilhouetteLoadTask().execute(fragment.activityId, fragment.pageIndex++, fragment.pageSize);
    }
}
