/*
 * Hosts the activities screen. A search icon and a launch button share one
 * ActivityFragmentSearchListener. A ViewPager under a tab strip holds two child fragments,
 * ActivitySpecialFragment and ActivityReportFragment, titled from the activities_tabs string
 * array. The wanted tab is kept in currentTab so a caller can choose it before the view exists:
 * initViews applies it once the pager is built, and selectTab or showCurrentTab apply it
 * afterwards.
 */
package com.zq.education.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.widget.controls.PagerSlidingTabStrip;
import com.zq.education.R;
import com.zq.education.activities.fragment.ActivityReportFragment;
import com.zq.education.activities.fragment.ActivitySpecialFragment;
import com.zq.education.information.fragment.adapter.PageTabAdapter;

public class ActivityFragment extends Fragment {
	private ImageView searchImage;
	private Button launchButton;
	private PagerSlidingTabStrip tabStrip;
	private PageTabAdapter pagerAdapter;
	private ViewPager viewPager;
	Fragment[] tabFragments;
	String[] tabTitles;
	private int currentTab = 0;

	/**
	 * Stores the index without touching the pager; it takes effect when onCreateView builds the
	 * pager or when showCurrentTab is called.
	 */
	public void setCurrentTab(int tabIdx) {
		currentTab = tabIdx;
	}

	public void showCurrentTab() {
		if (viewPager != null) {
			viewPager.setCurrentItem(currentTab);
		}
	}

	/**
	 * Works before and after the view exists: without a pager the index is only stored for
	 * initViews to apply.
	 */
	public void selectTab(int tabIdx) {
		currentTab = tabIdx;
		if (viewPager != null) {
			viewPager.setCurrentItem(tabIdx);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activities_fragment_layout,
				container, false);
		initViews(view);
		return view;
	}

	/**
	 * One listener instance serves both the search icon and the launch button.
	 */
	private View.OnClickListener clickListener = new ActivityFragmentSearchListener(
			this);

	private void initViews(View view) {

		searchImage = (ImageView) view.findViewById(R.id.imgSearch);
		searchImage.setOnClickListener(clickListener);
		launchButton = (Button) view.findViewById(R.id.btnLaunchActivity);
		launchButton.setOnClickListener(clickListener);
		tabStrip = (PagerSlidingTabStrip) view
				.findViewById(R.id.pageTabActivity);
		viewPager = (ViewPager) view.findViewById(R.id.viewPageActivity);
		viewPager.setPageMargin(36);
		// Pages sit 36 pixels apart, and one page on each side of the current one is kept alive.
		viewPager.setOffscreenPageLimit(1);
		tabTitles = getResources().getStringArray(R.array.activities_tabs);
		// The array takes its length from the resource but only slots 0 and 1 are filled, so the
		// title array must hold at least two entries or the second assignment throws; any extra
		// slot stays null.
		tabFragments = new Fragment[tabTitles.length];
		tabFragments[0] = new ActivitySpecialFragment();
		tabFragments[1] = new ActivityReportFragment();
		pagerAdapter = new PageTabAdapter(getChildFragmentManager(),
				tabFragments, tabTitles);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// Set after the adapter and strip are wired, so a tab chosen earlier through setCurrentTab
		// is shown as soon as the view appears.
		viewPager.setCurrentItem(currentTab);
		tabStrip.setSelectTabTextColor(getResources().getColor(
				R.color.tab_page_item_activate_font));

	}

}
