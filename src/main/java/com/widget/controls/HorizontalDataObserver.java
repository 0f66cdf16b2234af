/*
 * Observer for adapter data events on a HorizontalListView: a change sets the list's dataChanged
 * flag under the list's lock, an invalidation calls its reset(), and both then ask for a redraw
 * and a new layout pass.
 */
package com.widget.controls;

import android.database.DataSetObserver;

/**
 * 水平列表数据改变通知机制
 */
class HorizontalDataObserver extends DataSetObserver {
    final HorizontalListView owner;

    HorizontalDataObserver(final HorizontalListView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        synchronized (this.owner) {
            this.owner.dataChanged = true;
        }
        this.owner.invalidate();
        this.owner.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.owner.reset();
        this.owner.invalidate();
        this.owner.requestLayout();
    }
}
