/*
 * Lazy-loading fragment base. Each time the visibility hint turns true, visible is set and
 * loadData runs; a false hint clears visible and calls onInvisible, which does nothing unless
 * overridden.
 */
package com.zq.education;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        loadData();
    }

    /**
     * Runs on every true hint, so it can run more than once for the same fragment.
     */
    protected abstract void loadData();

    protected void onInvisible() {
    }
}
