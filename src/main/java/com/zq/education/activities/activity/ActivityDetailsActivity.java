/*
 * Shows one activity's details screen. onCreate reads the "id" extra, builds the views and a
 * two-tab pager, and, when an id was given, runs DetailsLoadTask to fetch the details off the UI
 * thread and fill in the header. A successful load is kept in detailsResult, which the register
 * button reads to choose between a state dialog, a login prompt or SignUpTask. SignUpTask asks the
 * service whether the stored user has already signed up, then either opens RegistrationActivity
 * with detailsResult or shows the returned message. Taps on the register button before a load
 * succeeds do nothing, because detailsResult is still null.
 */
package com.zq.education.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zq.common.dialog.AlertDialogs;
import com.zq.common.fragment.BaseFragmentActivity;
import com.zq.common.res.XmlBottomMenu;
import com.zq.common.res.XmlMenuLoader;
import com.widget.controls.CircleImageView;
import com.widget.controls.PagerSlidingTabStrip;
import com.zq.education.R;
import com.zq.education.activities.fragment.ActivityDetailsFragment;
import com.zq.education.activities.fragment.ActivitySilhouetteFragment;
import com.zq.education.bean.User;
import com.zq.education.config.MyApplication;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.education.information.fragment.adapter.PageTabAdapter;
import com.zq.education.interfaces.ActivityService;
import com.zq.education.interfaces.result.ActivityDetailsResult;
import com.zq.education.interfaces.result.InterfaceResult;
import com.zq.education.util.BottomMenuSelectListener;
import com.zq.education.util.ImageOptionUtils;
import com.zq.education.util.Logger;
import com.zq.education.util.SlideMenuDialog;

import java.util.List;

public class ActivityDetailsActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	// 返回布局
	private RelativeLayout backLayout;
	// 菜单按钮
	private ImageView menuImage;
	// 活动详情Tab页面
	private ViewPager viewPager;
	// 活动详情Tab
	private PagerSlidingTabStrip tabStrip;
	// Tab数据
	private String[] tabTitles;
	// Fragment数据
	private Fragment[] fragments;
	// Tab适配器
	private PageTabAdapter pageTabAdapter;
	User currentUser;
	private Button regButton;

	// 活动ID
	private int activityId;
	/**
	 * Set only by showDetails after a non-null load, and read by the register button and by
	 * SignUpTask when it opens the registration page.
	 */
	private ActivityDetailsResult detailsResult;
	private CircleImageView promoterImage;
	private TextView promoterNameText;
	private TextView promoterLevelText;
	private TextView activityNameText;
	private TextView beginDateText;
	private TextView endDateText;
	private TextView stateText;
	private SlideMenuDialog slideMenu;
	private List<XmlBottomMenu> menuItems;
	MyApplication app;
	private ActivityService activityApi = new ActivityService();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyApplication) getApplication();
		app.pushActivity(this);
		setContentView(R.layout.activity_details_layout);
		// -1 is the fallback when no "id" extra was sent (start() always puts one). With -1 the
		// tab fragments are still built with -1, but no details load runs.
		activityId = getIntent().getIntExtra("id", -1);
		initViews();
		if (activityId != -1) {
			new DetailsLoadTask().execute(activityId);
		}
	}

	private void initViews() {
		menuItems = XmlMenuLoader.loadMenus(this, "SlideMenu.xml");
		// The slide menu is built once here and reused; showSlideMenu only displays it.
		slideMenu = new SlideMenuDialog(this, R.style.Dialog, menuItems, new BottomMenuSelectListener(app));
		backLayout = (RelativeLayout) findViewById(R.id.layoutBack);
		backLayout.setOnClickListener(this);
		menuImage = (ImageView) findViewById(R.id.imgMenu);
		menuImage.setOnClickListener(this);
		regButton = (Button) findViewById(R.id.btnReg);
		regButton.setOnClickListener(this);
		promoterImage = (CircleImageView) findViewById(R.id.imgPromoter);
		promoterNameText = (TextView) findViewById(R.id.txtPromoterName);
		promoterLevelText = (TextView) findViewById(R.id.txtPromoterLevel);
		activityNameText = (TextView) findViewById(R.id.txtActivityName);
		beginDateText = (TextView) findViewById(R.id.txtBeginDate);
		endDateText = (TextView) findViewById(R.id.txtEndDate);
		stateText = (TextView) findViewById(R.id.txtState);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pageTabActivity);
		viewPager = (ViewPager) findViewById(R.id.viewPageActivity);
		// The gap between adjacent pages, in pixels.
		viewPager.setPageMargin(36);
		tabTitles = getResources().getStringArray(R.array.activities_details_tabs);
		// The array is sized from the tab title resource, but only slots 0 and 1 are filled below,
		// so that resource must hold at least two titles.
		fragments = new Fragment[tabTitles.length];
		fragments[0] = new ActivityDetailsFragment(activityId);
		fragments[1] = new ActivitySilhouetteFragment(activityId);
		// The adapter pairs fragments[i] with tabTitles[i], and the strip then takes its tabs from
		// the pager.
		pageTabAdapter = new PageTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
		viewPager.setAdapter(pageTabAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setSelectTabTextColor(getResources().getColor(R.color.tab_page_item_activate_font));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgMenu:
			showSlideMenu();
			break;
		case R.id.layoutBack:
			app.finishActivity(this);
			break;
		case R.id.btnReg:
			// Both checks fail until DetailsLoadTask has stored a result, so an early tap falls
			// through to the break below.
			if (detailsResult != null && detailsResult.getResults() != null) {
				// 活动未开始
				if (detailsResult.getResults().getStrState().equals("\u672a\u5f00\u59cb")) {
					// A single-button dialog with no listener. The break leaves the switch so that
					// no sign-up check runs.
					AlertDialogs.showDialog(this,
							"\u6d3b\u52a8\u5c1a\u672a\u5f00\u59cb\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002",
							"\u77e5\u9053\u4e86", null, "button_text_style", "button_text_style",
							"btn_circle_style", "btn_circle_style", 16.0f, 16.0f, null);
					break;
				}
				// 活动已结束
				if (detailsResult.getResults().getStrState().equals("\u5df2\u7ed3\u675f")) {
					AlertDialogs.showDialog(this,
							"\u62b1\u6b49\uff0c\u60a8\u6765\u665a\u4e86\uff0c\u6d3b\u52a8\u5df2\u7ed3\u675f\u3002",
							"\u77e5\u9053\u4e86", null, "button_text_style", "button_text_style",
							"btn_circle_style", "btn_circle_style", 16.0f, 16.0f, null);
					break;
				}
				// The user is read again from shared preferences on every tap, so a login finished
				// elsewhere is seen on the next tap.
				currentUser = SharedPrefsHelper.getUser(this);
				// 未登录时提示登录
				if (currentUser == null) {
					// Two-button dialog whose clicks go to LoginRedirectListener, built with this
					// activity.
					AlertDialogs.showDialog(this, "\u60a8\u8fd8\u6ca1\u767b\u5f55\u54e6", "\u767b\u5f55",
							"\u53d6\u6d88", "button_text_style", "button_text_style", "btn_circle_style",
							"btn_circle_style", 16.0f, 16.0f, new LoginRedirectListener(this));
					break;
				}
				// The arguments are user id then activity id, matching params[0] and params[1] in
				// fetchResult. The int id becomes a string by concatenation, for example 42 gives
				// "42".
				new SignUpTask().execute(currentUser.getResults().getId(), "" + activityId);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Skipping the call while the dialog is showing avoids showing it a second time.
	 */
	private void showSlideMenu() {
		if (!slideMenu.isShowing()) {
			slideMenu.showSlideMenu();
		}
	}

	/**
	 * Puts the id under the "id" key that onCreate reads.
	 */
	public static void start(Context context, int activityId) {
		Intent intent = new Intent(context, ActivityDetailsActivity.class);
		intent.putExtra("id", activityId);
		context.startActivity(intent);
	}

	/**
	 * 加载活动详情
	 */
	private class DetailsLoadTask extends AsyncTask<Integer, Integer, ActivityDetailsResult> {

		@Override
		protected ActivityDetailsResult doInBackground(Integer... params) {
			return fetchDetails(params);
		}

		@Override
		protected void onPostExecute(ActivityDetailsResult result) {
			showDetails(result);
		}

		protected ActivityDetailsResult fetchDetails(Integer... params) {
			// Runs on the background thread. params[0] is the single id passed to execute in
			// onCreate.
			return activityApi.getActivityDetails(params[0]);
		}

		protected void showDetails(ActivityDetailsResult result) {
			// A null response or null payload leaves the screen unchanged and detailsResult null.
			if (result != null && result.getResults() != null) {
				detailsResult = result;
				// The logo URL is set first. For a promoter type that matches the string below, it
				// is replaced by a bundled drawable.
				promoterImage.setImageUrl(ImageOptionUtils.createLogoOptions(result.getResults().getLogo()));
				promoterNameText.setText(result.getResults().getUserName());
				promoterLevelText.setText(result.getResults().getStrUserType());
				// 平台官方发布的活动使用默认头像
				if (result.getResults().getStrUserType().equals("\u5e73\u53f0\u5b98\u65b9")) {
					promoterImage.setImageResource(R.drawable.icon_haojiaoyu2x);
				}
				activityNameText.setText(result.getResults().getTitle());
				beginDateText.setText(result.getResults().getStartTime());
				endDateText.setText(result.getResults().getEndTime());
				stateText.setText(result.getResults().getStrState());
				// The text color is picked by matching the state string against three fixed
				// values. Any other state keeps the color from the layout.
				if (result.getResults().getStrState().equals("\u8fdb\u884c\u4e2d")) {
					stateText.setTextColor(getResources().getColor(R.color.activity_state_in));
				} else if (result.getResults().getStrState().equals("\u672a\u5f00\u59cb")) {
					stateText.setTextColor(getResources().getColor(R.color.activity_state_not_begin));
				} else if (result.getResults().getStrState().equals("\u5df2\u7ed3\u675f")) {
					stateText.setTextColor(getResources().getColor(R.color.activity_state_end));
				}
				// An isSignUp of "0" hides the registration area. Any other value shows it.
				if (result.getResults().getIsSignUp().equals("0")) {
					findViewById(R.id.layoutReg).setVisibility(View.GONE);
				} else {
					findViewById(R.id.layoutReg).setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 查询活动报名情况
	 */
	class SignUpTask extends AsyncTask<String, Integer, InterfaceResult> {
		/**
		 * The outer activity instance, held by the task.
		 */
		final ActivityDetailsActivity activity = ActivityDetailsActivity.this;

		private SignUpTask() {
		}

		@Override
		protected InterfaceResult doInBackground(String... params) {
			return fetchResult(params);
		}

		@Override
		protected void onPostExecute(InterfaceResult result) {
			showResult(result);
		}

		protected InterfaceResult fetchResult(String... params) {
			// Asks the service about the sign-up status for the user id and activity id passed by
			// onClick.
			return activityApi.existsSignUp(params[0], params[1]);
		}

		protected void showResult(InterfaceResult result) {
			// A null result does nothing, so the tap gives no feedback.
			if (result != null) {
				String msg = result.getMsg();
				Logger.logDebug("\u6d3b\u52a8\u62a5\u540d\u60c5\u51b5", msg);
				// 尚未报名时进入报名页面
				if (msg.equals("\u8fd8\u672a\u62a5\u540d\u53c2\u52a0\u8be5\u6d3b\u52a8")) {
					// Passes the stored detailsResult, which is non-null here because onClick only
					// starts this task after checking it.
					RegistrationActivity.start(ActivityDetailsActivity.this, detailsResult);
				} else {
					// Every other server message is shown as it was returned. The dialog's clicks
					// go to MyActivitiesNavListener, built with this task.
					AlertDialogs.showDialog(ActivityDetailsActivity.this, msg, "\u53d6\u6d88",
							"\u6211\u7684\u6d3b\u52a8", "button_text_style", "button_text_style", "btn_circle_style",
							"btn_circle_style", 16.0f, 16.0f, new MyActivitiesNavListener(this));
				}
			}
		}
	}
}
