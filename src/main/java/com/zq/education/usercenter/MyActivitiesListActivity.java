/*
 * Hosts three tabbed activity lists for one user: all, current and past. start() passes the user
 * id under "userid", and onCreate reads it back. initViews creates one fragment per tab with that
 * id and gives them to a PageTabAdapter on a ViewPager. The PagerSlidingTabStrip is then bound to
 * that pager. The back button and the activities tab share one click listener.
 */
package com.zq.education.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zq.common.fragment.BaseFragmentActivity;
import com.widget.controls.PagerSlidingTabStrip;
import com.zq.education.R;
import com.zq.education.config.MyApplication;
import com.zq.education.information.fragment.adapter.PageTabAdapter;

/**
 * 我的活动列表页
 */
public class MyActivitiesListActivity extends BaseFragmentActivity {
		
	private String userId;
	
	private ImageView backButton;
	private TextView activitiesTab;
	MyApplication app;
	
	String[] tabTitles;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private PageTabAdapter pagerAdapter;
	Fragment[] tabFragments;
	
	/**
	 * This is a field initializer, so the listener exists before initViews attaches it to both
	 * views.
	 */
	private View.OnClickListener clickListener = new MyActivitiesClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.app = (MyApplication) this.getApplication();
		this.app.pushActivity(this);
		setContentView(R.layout.mine_myactivities_layout);
		
		// This is null if the activity was not started through start(), and each tab fragment then
		// gets a null user id.
		userId  = this.getIntent().getStringExtra("userid");
		initViews();
	}
	
	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		backButton = (ImageView)findViewById(R.id.imgBack);
		backButton.setOnClickListener(clickListener);
		
		activitiesTab = (TextView)findViewById(R.id.txtActivities);
		activitiesTab.setOnClickListener(clickListener);
		
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.pageTabActivities);
		viewPager = (ViewPager)findViewById(R.id.viewPageActivities);
		// The page margin is in pixels, not dp.
		viewPager.setPageMargin(36);
		
		tabTitles = getResources().getStringArray(R.array.usercenter_my_activities_tabs);
		// The array length comes from the tab title resource, but the next three lines fill slots
		// 0 to 2. Fewer than three titles would throw, and any extra slots would stay null.
		tabFragments = new Fragment[tabTitles.length];
		tabFragments[0] = new MyAllActivitiesFragment(userId);
		tabFragments[1] = new CurrentActivitiesFragment(userId);
		tabFragments[2] = new PastActivitiesFragment(userId);
		pagerAdapter = new PageTabAdapter(
				this.getSupportFragmentManager(), tabFragments, tabTitles);
		viewPager.setAdapter(pagerAdapter);
		// The tab strip is bound after the pager has its adapter, because it reads the tabs from
		// that adapter.
		tabStrip.setViewPager(viewPager);
	}

	/**
	 * The "userid" key here must match the one read in onCreate.
	 */
	public static void start(Context context, String userId){
		Intent intent = new Intent(context, MyActivitiesListActivity.class);
		intent.putExtra("userid", userId);
		context.startActivity(intent);
	}
	
}
