/*
 * Wraps a GridView in the pull-to-refresh layout and answers the edge tests from the grid's first
 * and last visible items. The grid reports scroll-state changes back to this class, which starts a
 * load when scrolling settles at the end and scroll loading is on.
 */
package com.zq.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.GridView;

/**
 * Pull-to-refresh around a GridView. With scroll loading on, coming to rest at the last row loads
 * the next page.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> implements AbsListView.OnScrollListener {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context) {
        GridView gridView = new GridView(context);
        // Registered here so scroll-state changes reach onScrollStateChanged.
        gridView.setOnScrollListener(this);
        return gridView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        GridView gridView = getRefreshableView();
        Adapter adapter = gridView.getAdapter();
        // An empty or not yet laid-out grid counts as at its top, so pulling down still works.
        if (adapter == null || adapter.isEmpty() || gridView.getChildCount() == 0) {
            return true;
        }
        // At the top means item 0 is visible and its top is not above the top padding; a partly
        // scrolled first row fails.
        return gridView.getFirstVisiblePosition() == 0
                && gridView.getChildAt(0).getTop() >= gridView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        GridView gridView = getRefreshableView();
        Adapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int last = gridView.getLastVisiblePosition();
        // The last adapter item must be visible before the bottom edge is even checked.
        if (last < adapter.getCount() - 1) {
            return false;
        }
        // The child index is relative to the first visible position; a missing child counts as at
        // the end.
        View lastChild = gridView.getChildAt(last - gridView.getFirstVisiblePosition());
        return lastChild == null || lastChild.getBottom() <= gridView.getHeight() - gridView.getPaddingBottom();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle and fling states both qualify, while a finger drag does not. startLoading itself
        // skips calls while busy or out of data.
        if (isScrollLoadEnabled() && scrollState != SCROLL_STATE_TOUCH_SCROLL && isReadyForPullUp()) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
