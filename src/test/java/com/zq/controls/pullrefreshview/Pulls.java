/*
 * Drives pull-to-refresh views in Robolectric tests by sending a four-event touch gesture (down,
 * two moves, up) through dispatchTouchEvent. pullDown and pullUp only drag. pullAndWait first
 * moves the grid to its first or last row and idles the main looper so the gesture acts at that
 * edge. It then drags, asserts that a refresh began and waits until it ends. scrollToEnd scrolls
 * the grid in steps of one grid height, then reports the idle scroll state to the list itself.
 */
package com.zq.controls.pullrefreshview;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;

import com.zq.education.Waits;

import org.robolectric.shadows.ShadowLooper;

/** Test helper: drags or scrolls a pull-to-refresh view as a finger does and tells when its load ends. */
public final class Pulls {

    private Pulls() {
    }

    /** A drag down from the top: the header passes its height and the release refreshes. */
    public static void pullDown(PullToRefreshBase<?> view) {
        // The finger goes from y=20 to y=420, a 400-pixel pull downward that passes through y=220
        // halfway.
        drag(view, 20, 420);
    }

    /** A drag up at the end of the content: the footer passes its height and the release loads more. */
    public static void pullUp(PullToRefreshBase<?> view) {
        // The mirror of pullDown: from y=420 up to y=20, so the content is pushed upward at its
        // end.
        drag(view, 420, 20);
    }

    /** Scrolls the grid to its last row, drags up there and waits until the next page is in. */
    public static void loadMore(PullToRefreshGridView list) throws InterruptedException {
        pullAndWait(list, true);
    }

    /** Scrolls the grid to its first row, drags down there and waits until page 1 is in again. */
    public static void reload(PullToRefreshGridView list) throws InterruptedException {
        pullAndWait(list, false);
    }

    private static void pullAndWait(PullToRefreshGridView list, boolean up) throws InterruptedException {
        GridView grid = list.getRefreshableView();
        // Row count minus one selects the last row for a load-more; row 0 selects the top for a
        // reload.
        grid.setSelection(up ? grid.getCount() - 1 : 0);
        // Idling lets the selection be laid out before the touch events arrive, so the drag sees
        // the grid at its new edge.
        ShadowLooper.idleMainLooper();
        drag(list, up ? 420 : 20, up ? 20 : 420);
        // Fails at once if the release did not start a refresh; otherwise the wait below would
        // pass without any load having run.
        assertTrue("refreshing", list.isRefreshing());
        Waits.until(() -> !list.isRefreshing());
    }

    /** Scrolls the list's grid to its end and lets it come to rest there, as a fling does. */
    public static void scrollToEnd(PullToRefreshGridView list) {
        GridView grid = list.getRefreshableView();
        // At most 50 steps of one grid height each, stopping as soon as canScrollList(1) reports
        // nothing further down; the cap ends the loop even if that never happens.
        for (int i = 0; i < 50 && grid.canScrollList(1); i++) {
            grid.scrollListBy(grid.getHeight());
        }
        // Calls the list's own scroll listener with SCROLL_STATE_IDLE, standing for the rest that
        // ends a fling.
        list.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    public static boolean isRefreshing(PullToRefreshBase<?> view) {
        return view.isRefreshing();
    }

    private static void drag(PullToRefreshBase<?> view, float fromY, float toY) {
        // All four events share this down time, which makes them one gesture.
        long down = SystemClock.uptimeMillis();
        // Start, halfway, end, and end again for the release; 20→420 gives 20, 220, 420, 420.
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Event times step 10 ms apart after the down time, x stays at 10, and the meta state
            // is 0, so only y changes across the gesture.
            MotionEvent event = MotionEvent.obtain(down, down + 10 * i, actions[i], 10, ys[i], 0);
            view.dispatchTouchEvent(event);
            // Recycling hands each event back to MotionEvent's pool after dispatch.
            event.recycle();
        }
    }
}
