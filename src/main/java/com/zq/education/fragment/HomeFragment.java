/*
 * Builds the home screen: a pull-to-refresh scroll view holding a banner slideshow and three
 * lists, for popular courses, new courses and recent activities. initViewFlow starts a
 * MarqueeTask. The result handler of each of the first three tasks starts the next task before
 * showing its own data, so the requests run one after another: marquee, popular courses, new
 * courses, recent activities. Because the next task starts before the empty-result check, an empty
 * or failed section hides itself without stopping the chain. Only the last task ends the refresh
 * indicators, so they stay up until every section has been handled.
 */
package com.zq.education.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.widget.controls.MyListView;
import com.zq.controls.pullrefreshview.PullToRefreshScrollView;
import com.zq.controls.viewflow.CircleFlowIndicator;
import com.zq.controls.viewflow.ViewFlow;
import com.zq.education.R;
import com.zq.education.home.adapter.HomeViewFlowAdapter;
import com.zq.education.home.adapter.NewCoursesListViewAdapter;
import com.zq.education.home.adapter.PopularCoursesListViewAdapter;
import com.zq.education.home.adapter.RecentActivitiesListViewAdapter;
import com.zq.education.interfaces.ActivityService;
import com.zq.education.interfaces.HomeService;
import com.zq.education.interfaces.InformationService;
import com.zq.education.interfaces.result.ActivityResult;
import com.zq.education.interfaces.result.CourseResult;
import com.zq.education.interfaces.result.HomeMarqueeListResult;
import com.zq.education.util.AppHelper;

import java.util.List;

/**
 * The scrollable content is inflated with a null parent in initViews and added to the scroll view
 * by hand, which is the inflation this suppresses the lint warning for.
 */
@SuppressLint("InflateParams")
public class HomeFragment extends Fragment {
	public static final String TAG = HomeFragment.class.getSimpleName();

	private HomeViewFlowAdapter viewFlowAdapter;
	private FrameLayout viewFlowContainer;
	private ViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;

	private PullToRefreshScrollView pullRefreshScrollView;
	private ScrollView scrollView;

	private ImageView searchImage;
	private ImageView infoImage;
	private TextView slideTitle;
	private TextView coursesMore;
	private TextView newCoursesMore;
	private TextView recentActivitiesMore;

	private MyListView popularCoursesList;
	private MyListView newCoursesList;
	private MyListView recentActivitiesList;
	private PopularCoursesListViewAdapter popularCoursesAdapter;
	private NewCoursesListViewAdapter newCoursesAdapter;
	private RecentActivitiesListViewAdapter recentActivitiesAdapter;

	private LinearLayout popularCoursesLayout;
	private LinearLayout newCoursesLayout;
	private LinearLayout recentActivitiesLayout;

	private HomeService marqueeService = new HomeService();
	/**
	 * Kept from onCreateView so initViews can inflate the inner content layout.
	 */
	private LayoutInflater inflater;

	private InformationService courseService = new InformationService();
	private ActivityService activityService = new ActivityService();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be stored before initViews runs, which uses it to inflate the inner content.
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.home_fragment_layout_, container,
				false);
		initViews(view);
		return view;
	}

	/**
	 * One listener instance serves the search and info icons and the three "more" links.
	 */
	private View.OnClickListener clickListener = new HomeFragmentClickListener(
			this);

	private void initViews(View view) {
		searchImage = (ImageView) view.findViewById(R.id.imgSearch);
		searchImage.setOnClickListener(clickListener);
		infoImage = (ImageView) view.findViewById(R.id.imgInfo);
		infoImage.setOnClickListener(clickListener);
		pullRefreshScrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.pullScrollView);
		scrollView = pullRefreshScrollView.getRefreshableView();
		scrollView.setVerticalScrollBarEnabled(false);

		AppHelper.enableScrollFocus(scrollView);

		// Inflated without a parent because the scroll view inside the pull-to-refresh wrapper is
		// its only container; it is added there once the lists and banner are set up.
		View contentViewLayout = inflater.inflate(
				R.layout.home_fragment_layout, null, false);
		popularCoursesLayout = (LinearLayout) contentViewLayout
				.findViewById(R.id.layoutPopularCourses);
		newCoursesLayout = (LinearLayout) contentViewLayout
				.findViewById(R.id.layoutNewCourses);
		recentActivitiesLayout = (LinearLayout) contentViewLayout
				.findViewById(R.id.layoutRecentActivities);
		slideTitle = (TextView) contentViewLayout
				.findViewById(R.id.txtSlideTitle);

		coursesMore = (TextView) contentViewLayout
				.findViewById(R.id.txtCoursesMore);
		newCoursesMore = (TextView) contentViewLayout
				.findViewById(R.id.txtNewCoursesMore);
		recentActivitiesMore = (TextView) contentViewLayout
				.findViewById(R.id.txtRecentActivitiesMore);
		coursesMore.setOnClickListener(clickListener);
		newCoursesMore.setOnClickListener(clickListener);
		recentActivitiesMore.setOnClickListener(clickListener);

		popularCoursesList = (MyListView) contentViewLayout
				.findViewById(R.id.lvPopularCourses);
		newCoursesList = (MyListView) contentViewLayout
				.findViewById(R.id.lvNewCourses);
		recentActivitiesList = (MyListView) contentViewLayout
				.findViewById(R.id.lvRecentActivities);

		popularCoursesList
				.setOnItemClickListener(new HomeCourseItemClickListener(this));
		newCoursesList
				.setOnItemClickListener(new HomeNewCourseItemClickListener(
						this));
		recentActivitiesList
				.setOnItemClickListener(new HomeActivityItemClickListener(this));

		popularCoursesAdapter = new PopularCoursesListViewAdapter(
				this.getActivity());
		newCoursesAdapter = new NewCoursesListViewAdapter(this.getActivity());
		recentActivitiesAdapter = new RecentActivitiesListViewAdapter(
				this.getActivity());

		initViewFlow(contentViewLayout);
		scrollView.addView(contentViewLayout);
		pullRefreshScrollView
				.setOnRefreshListener(new HomeScrollRefreshListener(this));
		// Only pull-down refresh is enabled; the home screen has no further page to load.
		pullRefreshScrollView.setPullLoadEnabled(false);
		pullRefreshScrollView.setPullRefreshEnabled(true);

	}

	/**
	 * Sizes the banner and its dot indicator, then starts the MarqueeTask that heads the loading
	 * chain; being an AsyncTask execute, it has to run on the main thread.
	 */
	private void initViewFlow(View view) {
		viewFlowContainer = (FrameLayout) view.findViewById(R.id.framelayout);
		viewFlow = (ViewFlow) view.findViewById(R.id.viewflow);
		flowIndicator = (CircleFlowIndicator) view
				.findViewById(R.id.viewflowindic);
		viewFlowAdapter = new HomeViewFlowAdapter(getActivity());

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// dm.widthPixels / 2 is integer division before Math.round sees it, so a 1080-pixel-wide
		// screen gives 540 and a 1081-pixel one also gives 540.
		viewFlowContainer.getLayoutParams().height = Math.round(dm.widthPixels / 2);
		viewFlowContainer.setVisibility(View.VISIBLE);
		viewFlow.getLayoutParams().height = Math.round(dm.widthPixels / 2);
		// 红色
		int activeColor = getResources().getColor(R.color.top_bg_red);
		// 灰色
		int inactiveColor = getResources().getColor(R.color.gray);
		int dotRadius = getResources()
				.getDimensionPixelSize(R.dimen.normal_width_20);
		// Dot spacing is three times the normal_width_2 dimension.
		int dotSpacing = getResources().getDimensionPixelSize(
				R.dimen.normal_width_2) * 3;
		flowIndicator.setDotSize(dotRadius, dotSpacing);
		flowIndicator.setColors(activeColor, inactiveColor, 1, 1);

		// 开始请求Marquee点
		new MarqueeTask().execute();

	}

	/**
	 * Head of the loading chain: fetches the banner items and, on the main thread, fills the
	 * slideshow and starts PopularCoursesTask.
	 */
	class MarqueeTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... arg) {
			return loadMarquee();
		}

		@Override
		protected void onPostExecute(Object result) {
			showMarquee((HomeMarqueeListResult) result);
		}

		/**
		 * 后台线程加载数据
		 */
		protected HomeMarqueeListResult loadMarquee(Void... v) {
			return marqueeService.getMarqueeList();
		}

		/**
		 * 在主线程中加载结果到主界面的线程
		 */
		protected void showMarquee(HomeMarqueeListResult result) {
			// Started before the empty check so the course sections still load when the banner has
			// no items.
			new PopularCoursesTask().execute();
			if (result == null || result.getResults() == null
					|| result.getResults().size() == 0) {
				return;
			}
			//设置数据
			viewFlowAdapter.clear();
			viewFlowAdapter.setItems(result.getResults());
			viewFlow.setAdapter(viewFlowAdapter);
			// The side buffer equals the item count, so 4 banner items give a buffer of 4.
			viewFlow.setmSideBuffer(result.getResults() != null ? result
					.getResults().size() : 0);
			
			// A fragment whose activity has gone (a rotation) has no window left to size the banner for.
			if (isAdded() && result.getResults() != null && result.getResults().size() >= 1) {
				DisplayMetrics dm = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay()
						.getMetrics(dm);
				// Once items exist the container is resized to one third of the screen width, 360
				// pixels on a 1080-pixel screen, while the ViewFlow keeps the half-width height
				// from initViewFlow.
				viewFlowContainer.getLayoutParams().height = Math
						.round(dm.widthPixels / 3);
				viewFlowContainer.setVisibility(View.VISIBLE);
				if (result.getResults().size() >= 1) {
					flowIndicator.setVisibility(View.VISIBLE);
					viewFlow.setFlowIndicator(flowIndicator);
					// Slides advance every 5000 milliseconds, starting from the first item.
					viewFlow.setTimeSpan(5000);
					viewFlow.setSelection(0); // 设置初始位置
					viewFlow.startAutoFlow();
				}

			}
			// Titles are copied in item order so bindTitleView can pair each slide with its title.
			List marqueeItems = result.getResults();
			String[] titles = new String[marqueeItems.size()];
			for (int i = 0; i < titles.length; i++) {
				titles[i] = ((HomeMarqueeListResult.HomeMarqueeItemResult) marqueeItems
						.get(i)).getTitle();
			}
			viewFlow.bindTitleView(slideTitle, titles);
			// Empty results returned earlier, so with one slide titles[0] exists and is set
			// directly.
			if (titles.length <= 1) {
				slideTitle.setText(titles[0]);
			}

		}
	}

	/**
	 * Second link of the chain: loads the list from getHotOrRecomList and starts NewCoursesTask as
	 * soon as its result arrives.
	 */
	private class PopularCoursesTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... arg) {
			return loadPopularCourses();
		}

		@Override
		protected void onPostExecute(Object result) {
			showPopularCourses((CourseResult) result);
		}

		/**
		 * 后台线程加载数据
		 */
		protected CourseResult loadPopularCourses(Void... v) {
			return courseService.getHotOrRecomList();
		}

		/**
		 * 在主线程中加载结果到主界面的线程
		 */
		protected void showPopularCourses(CourseResult result) {
			new NewCoursesTask().execute();

			// A missing or empty result hides both the section's layout and its list, so no blank
			// section stays on screen.
			if (result == null || result.getResults() == null
					|| result.getResults().size() == 0) {
				popularCoursesLayout.setVisibility(View.GONE);
				popularCoursesList.setVisibility(View.GONE);
				return;
			}

			popularCoursesLayout.setVisibility(View.VISIBLE);
			popularCoursesList.setVisibility(View.VISIBLE);
			// The adapter is cleared before setItems and reattached, so a refresh shows the new
			// items in place of the old ones.
			popularCoursesAdapter.clear();
			popularCoursesAdapter.setItems(result.getResults());
			popularCoursesList.setAdapter(popularCoursesAdapter);

		}
	}

	/**
	 * Third link of the chain: loads the list from getRecomOrRecomHotList and starts
	 * RecentActivitiesTask before handling its own result.
	 */
	private class NewCoursesTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... arg) {
			return loadNewCourses();
		}

		@Override
		protected void onPostExecute(Object result) {
			showNewCourses((CourseResult) result);
		}

		/**
		 * 后台线程加载数据
		 */
		protected CourseResult loadNewCourses(Void... v) {
			return courseService.getRecomOrRecomHotList();
		}

		/**
		 * 在主线程中加载结果到主界面的线程
		 */
		protected void showNewCourses(CourseResult result) {
			new RecentActivitiesTask().execute();

			if (result == null || result.getResults() == null
					|| result.getResults().size() == 0) {
				newCoursesLayout.setVisibility(View.GONE);
				newCoursesList.setVisibility(View.GONE);
				return;
			}

			newCoursesLayout.setVisibility(View.VISIBLE);
			newCoursesList.setVisibility(View.VISIBLE);
			newCoursesAdapter.clear();
			newCoursesAdapter.setItems(result.getResults());
			newCoursesList.setAdapter(newCoursesAdapter);

		}
	}

	/**
	 * Last link of the chain; it starts no further task and is the one place on this screen that
	 * ends the refresh indicators.
	 */
	private class RecentActivitiesTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... arg) {
			return loadRecentActivities();
		}

		@Override
		protected void onPostExecute(Object result) {
			showRecentActivities((ActivityResult) result);
		}

		/**
		 * 后台线程加载数据
		 */
		protected ActivityResult loadRecentActivities(Void... v) {
			// Asks for page 1 with a page size of 3.
			return activityService.getActivityList(1, 3);
		}

		/**
		 * 在主线程中加载结果到主界面的线程
		 */
		protected void showRecentActivities(ActivityResult result) {
			// Both branches stop the pull-down and pull-up indicators, so a refresh finishes even
			// when this section comes back empty; the empty branch also turns more-data off and
			// hides the section.
			if (result == null || result.getResults() == null
					|| result.getResults().size() == 0) {
				pullRefreshScrollView.setHasMoreData(false);
				pullRefreshScrollView.onPullDownRefreshComplete();
				pullRefreshScrollView.onPullUpRefreshComplete();
				recentActivitiesLayout.setVisibility(View.GONE);
				recentActivitiesList.setVisibility(View.GONE);
				return;
			}

			recentActivitiesLayout.setVisibility(View.VISIBLE);
			recentActivitiesList.setVisibility(View.VISIBLE);
			recentActivitiesAdapter.clear();
			recentActivitiesAdapter.setItems(result.getResults());
			recentActivitiesList.setAdapter(recentActivitiesAdapter);
			pullRefreshScrollView.setHasMoreData(true);
			pullRefreshScrollView.onPullDownRefreshComplete();
			pullRefreshScrollView.onPullUpRefreshComplete();
		}
	}
}
