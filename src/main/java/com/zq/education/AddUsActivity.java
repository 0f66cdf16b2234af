/*
 * Shows a three-page swipeable set of web pages under a tab strip, with a title bar whose back and
 * share buttons go to AddUsClickListener. onCreate builds the adapter, and the adapter's
 * constructor fills the shared fragments list with one ZQWebFragment per title, in page order. The
 * click listener later reads that list by the tab strip's current position to find what to share.
 * The tab strip is bound only after setAdapter, once the adapter that supplies its titles is in
 * place.
 */
package com.zq.education;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zq.common.helper.ActivityHelper;
import com.zq.common.util.DensityUtils;
import com.widget.controls.PagerSlidingTabStrip;
import com.zq.education.fragment.ZQWebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入我们
 */
public class AddUsActivity extends FragmentActivity {

    // 指示器颜色
    private int indicatorColor = 0xFF00B0F6;
    PagerSlidingTabStrip tabStrip;
    private ViewPager pager;
    private AddUsPagerAdapter pagerAdapter;

    /**
     * Shared with AddUsClickListener, which indexes it by the tab strip's position. The adapter's
     * constructor appends to it, so after onCreate it holds one entry per title (three).
     */
    List<ZQWebFragment> fragments = new ArrayList<ZQWebFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addus_layout);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setTextSize(DensityUtils.spToPx(this, 18.0F));
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new AddUsPagerAdapter(getSupportFragmentManager());
        // 预加载
        pager.setOffscreenPageLimit(4);
        // With the offscreen limit of 4 above the three pages, every page stays attached once
        // created, so the listed fragments are not detached while swiping.
        pager.setAdapter(pagerAdapter);
        // 绑定pager
        tabStrip.setViewPager(pager);
        // 设置指示器颜色
        applyIndicatorColor(indicatorColor);

        // init navigation
        TextView tvTitle = (TextView) findViewById(R.id.layout_tv_title);
        tvTitle.setText(getResources().getString(R.string.str_addus));
        findViewById(R.id.layout_btn_back).setOnClickListener(navClickListener);
        findViewById(R.id.layout_btn_share).setOnClickListener(navClickListener);
    }

    /**
     * Records the colour in indicatorColor as well, because onSaveInstanceState writes that field
     * out under "currentColor".
     */
    private void applyIndicatorColor(int color) {
        tabStrip.setIndicatorColor(color);
        indicatorColor = color;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentColor", indicatorColor);
    }

    View.OnClickListener navClickListener = new AddUsClickListener(this);

    /**
     * Shared by the title-bar back button (through AddUsClickListener) and onBackPressed. It
     * finishes first and then passes the activity to ActivityHelper.afterFinish.
     */
    final void closeActivity()
    {
        this.finish();
        ActivityHelper.afterFinish(this);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
        super.onBackPressed();
    }

    private class AddUsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The titles fix the page count and how many fragments are made. Page i gets
         * ZQWebFragment.newInstance(i), or after a re-creation the page the fragment manager restored.
         */
        private final String[] titles = { "人才理念", "薪酬福利", "工作机会" };

        public AddUsPagerAdapter(FragmentManager fm) {
            super(fm);
            for (int i = 0; i < titles.length; i++) {
                // "android:switcher:<viewId>:<position>" is the tag FragmentPagerAdapter gives the
                // fragments it adds; for example, page 2 looks up "android:switcher:" + R.id.pager
                // + ":2". Reusing a restored fragment keeps the list entry and the page actually
                // shown as the same object, so share reads the visible page's sourceUrl.
                Fragment restored = fm.findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
                fragments.add(restored != null ? (ZQWebFragment) restored : ZQWebFragment.newInstance(i));
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. FragmentPagerAdapter calls getItem only when no
            // fragment with the page's tag is already in the manager.
            return fragments.get(position);
        }
    }
}
