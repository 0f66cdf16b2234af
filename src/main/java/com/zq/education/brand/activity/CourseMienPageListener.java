/*
 * Keeps the page number text in CourseMienDetailsActivity in step with the ViewPager. Only page
 * selection is handled, and the scroll callbacks are left empty.
 */
package com.zq.education.brand.activity;

import android.support.v4.view.ViewPager;

class CourseMienPageListener implements ViewPager.OnPageChangeListener
{
    final CourseMienDetailsActivity activity;

    CourseMienPageListener(CourseMienDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // position is zero-based, so selecting the first page shows "1", and position 2 shows "3".
        activity.indexView.setText(position + 1 + "");
    }
}
