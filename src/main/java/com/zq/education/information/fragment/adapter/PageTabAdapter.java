/*
 * Supplies a ViewPager with pages from a fragments array and tab labels from a parallel titles
 * array. The page count is taken from titles alone, so both arrays should have the same length; a
 * position past the end of fragments gets null from getItem.
 */
package com.zq.education.information.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PageTabAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] titles;

    /**
     * Leaves both arrays null, so getCount reports zero pages.
     */
    public PageTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public PageTabAdapter(FragmentManager fm, Fragment[] fragments, String[] values) {
        super(fm);
        this.fragments = fragments;
        this.titles = values;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null || position < 0 || position > fragments.length - 1)
            return null;

        return fragments[position];
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < 0 || position > titles.length - 1)
            return "";

        return titles[position];
    }
}
