package com.zq.controls.pullrefreshview;

import android.os.SystemClock;
import android.view.MotionEvent;

/** Test helper: drags a pull-to-refresh view as a finger does (down, two moves, up) and tells when its load ends. */
public final class Pulls {

    private Pulls() {
    }

    /** A drag down from the top: the header passes its height and the release refreshes. */
    public static void pullDown(PullToRefreshBase<?> view) {
        drag(view, 20, 420);
    }

    /** A drag up at the end of the content: the footer passes its height and the release loads more. */
    public static void pullUp(PullToRefreshBase<?> view) {
        drag(view, 420, 20);
    }

    public static boolean isRefreshing(PullToRefreshBase<?> view) {
        return view.isRefreshing();
    }

    private static void drag(PullToRefreshBase<?> view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 10 * i, actions[i], 10, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
