/*
 * Shows one adapter item at a time, with its two neighbours laid out just off each side so a
 * horizontal drag reveals them. fillViews rebuilds the children around currentPosition, and
 * onLayout places each at its offset from the current one. The touch handlers scroll the whole
 * view and, on release, change the selection or spring back. Each selection change also updates
 * the bound indicator dots and title. Auto flow runs as a self-reposting runnable on a main-thread
 * handler, paused while a finger is down and while detached.
 */
package com.zq.controls.viewflow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal banner that shows one adapter view at a time. A swipe moves to the neighbouring
 * view; with auto flow on it advances every time span. An "endless" adapter reports a huge count
 * and wraps positions; mSideBuffer is the number of real items, which the indicator dots and the
 * bound titles follow (position % mSideBuffer).
 */
public class ViewFlow extends AdapterView<Adapter> {

    private Adapter adapter;
    /**
     * The adapter position shown; layout, dots and title are all computed from it.
     */
    private int currentPosition;
    /**
     * Starts at 1 so the dot modulus is defined before it is set.
     */
    private int mSideBuffer = 1;
    private CircleFlowIndicator indicator;
    private TextView titleView;
    private String[] titles;
    private long timeSpan = 3000;
    private boolean autoFlow;

    /** Adapter positions of the children, in child order. */
    private final List<Integer> childPositions = new ArrayList<Integer>();
    /**
     * Bound to the main looper, so auto steps run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance lets removeCallbacks cancel any pending step.
     */
    private final Runnable flowRunnable = new AutoFlowRunnable(this);
    private final int touchSlop;
    /**
     * downX anchors the slop test, lastX is the previous X for incremental scrolling, and dragging
     * is true once this view has taken the gesture.
     */
    private float downX;
    private float lastX;
    private boolean dragging;

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        currentPosition = 0;
        // A new adapter drops all old views instead of offering them as convert views.
        removeAllViewsInLayout();
        childPositions.clear();
        fillViews();
    }

    @Override
    public View getSelectedView() {
        // Null when the current position has no child.
        int index = childPositions.indexOf(currentPosition);
        return index < 0 ? null : getChildAt(index);
    }

    @Override
    public void setSelection(int position) {
        currentPosition = position;
        // Rebuilding also resets any drag offset and refreshes the dots and title.
        fillViews();
    }

    public int getSelectedItemPosition() {
        return currentPosition;
    }

    /** Number of real items behind the adapter, used for the dots and the titles. */
    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
        // The dots are redrawn at once against the new count.
        updateIndicator();
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    /** Milliseconds between two automatic moves. */
    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlow() {
        autoFlow = true;
        // Removing first keeps a second start from running two chains of steps.
        handler.removeCallbacks(flowRunnable);
        handler.postDelayed(flowRunnable, timeSpan);
    }

    /** The text view shows the title of the current item from then on. */
    public void bindTitleView(TextView titleView, String[] titles) {
        this.titleView = titleView;
        this.titles = titles;
        // The title index wraps by the array length: with 3 titles, position 7 shows titles[1].
        updateTitle();
    }

    /** Moves to the next item, wrapping to the first at the end. */
    void showNext() {
        // Wraps by the full adapter count: at position 4 of 5 the next is 0.
        setSelection((currentPosition + 1) % adapter.getCount());
    }

    void onAutoFlow() {
        if (autoFlow) {
            // Reposting from inside the step keeps one chain going while autoFlow is set.
            showNext();
            handler.postDelayed(flowRunnable, timeSpan);
        }
    }

    /** Keeps the views of the current item and its two neighbours, reusing the old ones. */
    private void fillViews() {
        // Clears the drag offset, since the new layout puts the current item at x 0.
        scrollTo(0, 0);
        List<View> oldViews = new ArrayList<View>();
        List<Integer> oldPositions = new ArrayList<Integer>(childPositions);
        for (int i = 0; i < getChildCount(); i++) {
            oldViews.add(getChildAt(i));
        }
        List<Integer> wanted = new ArrayList<Integer>();
        // Neighbours outside the adapter are skipped: at position 0 only 0 and 1 are kept.
        for (int position = currentPosition - 1; position <= currentPosition + 1; position++) {
            if (position >= 0 && position < adapter.getCount()) {
                wanted.add(position);
            }
        }
        View[] views = new View[wanted.size()];
        for (int i = 0; i < wanted.size(); i++) {
            // A view already showing a wanted position is reused as is, and its slot in oldViews
            // is nulled so it is not also offered as a convert view. Moving from 4 to 5 keeps the
            // views of 4 and 5.
            int old = oldPositions.indexOf(wanted.get(i));
            if (old >= 0) {
                views[i] = oldViews.get(old);
                oldViews.set(old, null);
            }
        }
        int spare = 0;
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) {
                View convertView = null;
                // Leftover old views are handed out in order as convert views; in the move from 4
                // to 5, the view of 3 is offered for 6.
                while (spare < oldViews.size() && convertView == null) {
                    convertView = oldViews.get(spare++);
                }
                views[i] = adapter.getView(wanted.get(i), convertView, this);
            }
        }
        removeAllViewsInLayout();
        childPositions.clear();
        for (int i = 0; i < views.length; i++) {
            LayoutParams params = views[i].getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // Adding in layout avoids a layout request per child; childPositions stays in the same
            // order as the children.
            addViewInLayout(views[i], i, params, true);
            childPositions.add(wanted.get(i));
        }
        updateIndicator();
        updateTitle();
        requestLayout();
        invalidate();
    }

    private void updateIndicator() {
        if (indicator != null) {
            // The dot index wraps by the real count: with 4 real items, position 9 lights dot 1.
            indicator.setCurrent(currentPosition % mSideBuffer, mSideBuffer);
        }
    }

    private void updateTitle() {
        if (titleView != null) {
            titleView.setText(titles[currentPosition % titles.length]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is forced to exactly this view's measured size.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            // Each child sits one width per position away from the current one. With width 480 and
            // positions 4, 5 and 6 around current 5, the lefts are -480, 0 and 480.
            int childLeft = (childPositions.get(i) - currentPosition) * width;
            getChildAt(i).layout(childLeft, 0, childLeft + width, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            lastX = downX;
            dragging = false;
            // A finger down pauses auto flow until up or cancel.
            handler.removeCallbacks(flowRunnable);
            break;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(ev.getX() - downX) > touchSlop) {
                // From here the children get a cancel instead of the up, so a swipe opens nothing.
                dragging = true;
                lastX = ev.getX();
                // Keeps parent views from taking the horizontal swipe for themselves.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            resumeAutoFlow();
            break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            lastX = downX;
            handler.removeCallbacks(flowRunnable);
            // Claims the gesture when no child took the down event.
            return true;
        case MotionEvent.ACTION_MOVE:
            // Scrolls by the change since the last event, opposite to the finger: dragging left
            // scrolls right toward the next item.
            scrollBy((int) (lastX - ev.getX()), 0);
            lastX = ev.getX();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            // A swipe over a third of the width moves one item; a shorter one springs back.
            int moved = getScrollX();
            // With width 480 the threshold is 160, so scrolling to 200 moves next and scrolling to
            // 100 springs back. The first and last items do not move past the ends.
            if (moved > getWidth() / 3 && adapter != null && currentPosition < adapter.getCount() - 1) {
                // setSelection rebuilds the children and scrolls back to 0, so the new item
                // appears in place.
                setSelection(currentPosition + 1);
            } else if (moved < -getWidth() / 3 && currentPosition > 0) {
                setSelection(currentPosition - 1);
            } else {
                scrollTo(0, 0);
            }
            // Restarts the full interval after each touch.
            resumeAutoFlow();
            return true;
        }
        return false;
    }

    private void resumeAutoFlow() {
        if (autoFlow) {
            handler.removeCallbacks(flowRunnable);
            handler.postDelayed(flowRunnable, timeSpan);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto flow restarts on re-attach only if it was started before.
        resumeAutoFlow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the chain while off screen; the flag stays set for the next attach.
        handler.removeCallbacks(flowRunnable);
    }

    /** One automatic step; it posts the next one itself. */
    static class AutoFlowRunnable implements Runnable {
        final ViewFlow owner;

        AutoFlowRunnable(ViewFlow owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Forwards to the owner, which decides whether to move and repost.
            owner.onAutoFlow();
        }
    }
}
