/*
 * Keeps the silhouette details screen's page number in step with the pager. Only page selection
 * does anything; both scroll callbacks are empty.
 */
package com.zq.education.activities.activity;

import android.support.v4.view.ViewPager;

class SilhouettePageChangeListener implements ViewPager.OnPageChangeListener {
    SilhouettePageChangeListener(ActivitySilhouetteDetailsActivity activity) {
        this.activity = activity;
    }

    final ActivitySilhouetteDetailsActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (activity.details != null
                && activity.details.getList() != null
                && activity.details.getList().size() > 0) {
            // Shows a 1-based number, so selecting position 0 displays "1". Nothing changes while
            // details or its list is null or empty.
            activity.indexText.setText(""+(position+1));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
