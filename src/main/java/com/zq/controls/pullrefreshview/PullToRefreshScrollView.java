/*
 * Wraps a ScrollView in the pull-to-refresh layout. Pull down works when the scroll view sits at
 * offset 0, and pull up never starts because the end test always fails.
 */
package com.zq.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; the owner adds the single content child.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Offset 0 is the top edge.
        return getRefreshableView().getScrollY() == 0;
    }

    /** Pull-up loading is never turned on for this view. */
    @Override
    protected boolean isReadyForPullUp() {
        return false;
    }
}
