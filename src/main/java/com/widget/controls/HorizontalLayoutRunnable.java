/*
 * Wraps a layout request on the list view in a Runnable so it can be posted and run later.
 */
package com.widget.controls;

class HorizontalLayoutRunnable implements Runnable {

    final HorizontalListView owner;

    HorizontalLayoutRunnable(final HorizontalListView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.requestLayout();
    }

}
