/*
 * Hosts the information screen: a search icon with its own listener and a ViewPager under a tab
 * strip. The pager holds five child fragments, EducationNewsFragment, HotCoursesFragment,
 * NewCoursesFragment, CourseDiscountFragment and TeacherGuideFragment, titled from the
 * information_tabs string array. The wanted tab lives in currentTab so callers can set it before
 * the view exists: initViews applies it after the pager and strip are wired, and selectTab or
 * showCurrentTab apply it later.
 */
package com.zq.education.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.widget.controls.PagerSlidingTabStrip;
import com.zq.common.util.DensityUtils;
import com.zq.education.R;
import com.zq.education.information.fragment.CourseDiscountFragment;
import com.zq.education.information.fragment.EducationNewsFragment;
import com.zq.education.information.fragment.HotCoursesFragment;
import com.zq.education.information.fragment.NewCoursesFragment;
import com.zq.education.information.fragment.TeacherGuideFragment;
import com.zq.education.information.fragment.adapter.PageTabAdapter;

public class InformationFragment extends Fragment {
	private ImageView searchImage;
	private PagerSlidingTabStrip tabStrip;
	private PageTabAdapter pagerAdapter;
	private ViewPager viewPager;
	private int currentTab = 0;

	/**
	 * Stores the index only; it reaches the pager when onCreateView runs or when showCurrentTab is
	 * called.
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
	 * Safe to call before the view exists: without a pager the index is just stored for initViews.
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
		View view = inflater.inflate(R.layout.information_fragment_layout,
				container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		searchImage = (ImageView) view.findViewById(R.id.imgSearch);
		searchImage
				.setOnClickListener(new InformationFragmentSearchListener(this));
		tabStrip = (PagerSlidingTabStrip) view
				.findViewById(R.id.pageTabInformation);
		// The strip's text size is given in pixels, so 16sp is converted for the current screen
		// before it is set.
		tabStrip.setTextSize(DensityUtils.spToPx(view.getContext(), 16.0F));
		viewPager = (ViewPager) view.findViewById(R.id.viewPageInformation);
		// Pages sit 36 pixels apart, and one page on each side of the current one is kept alive.
		viewPager.setPageMargin(36);
		viewPager.setOffscreenPageLimit(1);

		String[] tabTitles = getResources().getStringArray(
				R.array.information_tabs);

		// Slots 0 to 4 are filled by hand, so the title array needs at least five entries or an
		// assignment throws; any extra slot stays null.
		Fragment[] tabFragments = new Fragment[tabTitles.length];
		tabFragments[0] = new EducationNewsFragment();
		tabFragments[1] = new HotCoursesFragment();
		tabFragments[2] = new NewCoursesFragment();
		tabFragments[3] = new CourseDiscountFragment();
		tabFragments[4] = new TeacherGuideFragment();
		pagerAdapter = new PageTabAdapter(getChildFragmentManager(),
				tabFragments, tabTitles);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setSelectTabTextColor(getResources().getColor(
				R.color.tab_page_item_activate_font));
		// Applied last so a tab chosen through setCurrentTab before the view existed is shown once
		// the adapter is in place.
		viewPager.setCurrentItem(currentTab);
	}

}
