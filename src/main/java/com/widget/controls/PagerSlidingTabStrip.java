/*
 * Shows one equal-width TextView tab per page of a ViewPager inside a horizontal scroller and
 * draws an indicator bar under the tab being viewed. PageListener forwards the pager's callbacks.
 * A scroll updates currentPosition and currentPositionOffset and redraws; a selection also
 * recolours the tabs and scrolls the strip so the tab is centred. onDraw reads those two fields to
 * slide the bar between neighbouring tabs.
 */
package com.widget.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs titled from a ViewPager's page titles, with an indicator line under the current
 * page. A tap on a tab turns the pager to it; turning the pager moves the indicator and
 * highlights the tab's text.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Read by TabItemClickListener. */
    ViewPager pager;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private int currentPosition;
    private float currentPositionOffset;
    private int textSize;
    private int textColor = 0xFF666666;
    private int selectTabTextColor = 0xFFD81E06;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to the strip's width, so the weighted tabs can
        // share it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding: at density 2, 3 * 2 + 0.5 = 6.5 truncates to 6, and
        // tabPadding becomes 24.
        indicatorHeight = (int) (3 * density + 0.5f);
        tabPadding = (int) (12 * density + 0.5f);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        // The indicator gets the selected text colour only here; later setSelectTabTextColor calls
        // leave the indicator's colour as it is.
        indicatorPaint.setColor(selectTabTextColor);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per page and follows the pager from now on. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener(this));
        tabsContainer.removeAllViews();
        // The pager must already have its adapter, since its page count and titles are read here.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new TabItemClickListener(this, i));
            // Zero width with weight 1 gives every tab an equal share of the container's width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Starts from the pager's current page with no offset, so the bar sits under that tab
        // until the pager scrolls.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
    }

    /** Text size of the tabs in pixels. */
    public void setTextSize(int textSizePx) {
        textSize = textSizePx;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Text colour of the current page's tab. */
    public void setSelectTabTextColor(int color) {
        selectTabTextColor = color;
        updateTabStyles();
    }

    /** Position of the current page. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    void onPageScrolled(int position, float positionOffset) {
        // position is the page whose left part is showing, and positionOffset is the fraction
        // scrolled toward position + 1; only a redraw is needed.
        currentPosition = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    void onPageSelected(int position) {
        currentPosition = position;
        // Clearing the offset snaps the bar under the selected tab until the next scroll callback.
        currentPositionOffset = 0;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with a 300 wide strip and a 100 wide tab at 400, the target is 400
            // - (300 - 100) / 2 = 300, which shows the tab at 100 to 200.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    private void updateTabStyles() {
        // Once a pager is attached, its current item decides the highlight; currentPosition is
        // used only before setViewPager.
        int selected = pager != null ? pager.getCurrentItem() : currentPosition;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Applied in pixels, matching the unit setTextSize takes.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selected ? selectTabTextColor : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // Nothing is drawn when there are no tabs or the position is past the last tab.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0f && next != null) {
            // Linear interpolation toward the next tab: tab 0 at 0..100, tab 1 at 100..220 and
            // offset 0.25 give a bar from 25 to 130.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    /** Keeps the strip in step with the pager. */
    static class PageListener implements ViewPager.OnPageChangeListener {
        final PagerSlidingTabStrip tabStrip;

        PageListener(PagerSlidingTabStrip tabStrip) {
            this.tabStrip = tabStrip;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.onPageScrolled(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            tabStrip.onPageSelected(position);
        }

        /**
         * Position and offset come from the other two callbacks, so the scroll state is not used.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
