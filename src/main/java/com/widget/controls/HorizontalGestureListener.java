/*
 * Turns GestureDetector callbacks into actions on a HorizontalListView. Presses and flings go to
 * the list's own handlers. Scrolling adds the horizontal distance to the list's nextX and requests
 * a layout. Taps and long presses hit-test the visible children in screen coordinates, then report
 * an adapter position and item id to whichever listeners the list has set. A child's position is
 * leftViewIndex + 1 + its child index.
 */
package com.widget.controls;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture listener of the horizontal list view.
 */
class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView owner;

    HorizontalGestureListener(final HorizontalListView owner) {
        super();
        this.owner = owner;
    }

    /* 
     * 按下时触发
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return this.owner.handleDown(e);
    }

    /*
     * 快速滑动时触发
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.owner.handleFling(e1, e2, velocityX, velocityY);
    }

    /*
     * 滑动时触发
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (this.owner) {
            // GestureDetector reports the distance as previous minus current, so dragging left
            // gives a positive value and advances nextX. The int cast drops fractions, e.g. 2.7
            // becomes 2. The lock is the list view itself, the same monitor HorizontalDataObserver
            // takes.
            this.owner.nextX += (int) distanceX;
        }
        this.owner.requestLayout();

        return true;
    }

    /*
     * 单击事件的触发
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        // The break means only the first child containing the touch is reported; a tap on no child
        // still returns true.
        for (int index = 0; index < this.owner.getChildCount(); ++index) {
            final View child = this.owner.getChildAt(index);
            if (isTouchInside(e, child)) {
                if (this.owner.onItemClickListener != null) {
                    // Child 0 sits at adapter position leftViewIndex + 1, so with leftViewIndex 4
                    // the child at index 2 reports position 7 and adapter.getItemId(7).
                    this.owner.onItemClickListener.onItemClick(this.owner, child, this.owner.leftViewIndex
                                                                + 1 + index, this.owner.adapter.getItemId(this.owner.leftViewIndex + 1 + index));
                }
                if (this.owner.onItemSelectedListener != null) {
                    this.owner.onItemSelectedListener.onItemSelected(this.owner, child, this.owner.leftViewIndex
                                                                   + 1 + index, this.owner.adapter.getItemId(this.owner.leftViewIndex + 1 + index));
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // childIndex stays -1 when no child is under the press, and then no listener is called.
        int childIndex = -1;
        int childCount = this.owner.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = this.owner.getChildAt(index);
            if (isTouchInside(e, child)) {
                childIndex = index;
                break;
            }
        }
        if (childIndex != -1 && this.owner.onItemLongClickListener != null) {
            this.owner.onItemLongClickListener.onItemLongClick(this.owner, this.owner
            		                                      .getChildAt(childIndex), this.owner.leftViewIndex
            		                                                      		+ 1 + childIndex, this.owner
            		                                                      		                .adapter.getItemId(childIndex + (this.owner.leftViewIndex + 1)));
        }
    }

    //是否在View内部
    private boolean isTouchInside(MotionEvent e, View view) {
        // Both the view rectangle and the raw touch point are in screen coordinates, so the test
        // does not depend on scrolling or parent offsets. Rect.contains counts the left and top
        // edges as inside but not the right and bottom.
        Rect bounds = new Rect();
        int[] vloc = new int[2];
        view.getLocationOnScreen(vloc);
        bounds.left = vloc[0];
        bounds.right = bounds.left + view.getWidth();
        bounds.top = vloc[1];
        bounds.bottom = bounds.top + view.getHeight();
        return bounds.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
