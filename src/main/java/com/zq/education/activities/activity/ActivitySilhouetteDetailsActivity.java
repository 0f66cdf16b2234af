/*
 * Lets the user browse the photos of one activity. onCreate builds the views with an empty
 * SketchPagerAdapter, then reads the "id" extra and runs SketchLoadTask. When the photo list is
 * non-empty, showDetails stores the item in details, fills the title, count and introduction, and
 * creates one NetImageView per photo in imageViews. The adapter serves pages straight from
 * imageViews, so notifyDataSetChanged must follow the additions. The page index text starts at
 * "1", and page changes go to SilhouettePageChangeListener.
 */
package com.zq.education.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zq.common.res.XmlBottomMenu;
import com.zq.common.res.XmlMenuLoader;
import com.widget.controls.NetImageView;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.interfaces.InformationService;
import com.zq.education.interfaces.result.ActivitySketchDetailsResult;
import com.zq.education.util.BottomMenuSelectListener;
import com.zq.education.util.ImageOptionUtils;
import com.zq.education.util.SlideMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动风采详情页面
 */
public class ActivitySilhouetteDetailsActivity extends BaseActivity implements View.OnClickListener {
	
	private List<XmlBottomMenu> menuItems;
	private SlideMenuDialog slideMenu;
	
	private int activityId;
	private ImageView backImage;
	private ImageView menuImage;
	private TextView titleText;
	private TextView countText;
	private TextView slashText;
	private TextView introText;
	private ViewPager viewPager;
	private SketchPagerAdapter pagerAdapter;
	/**
	 * Holds one view per photo, in list order. The load task appends to it and the adapter reads
	 * from it, both on the UI thread, since onPostExecute runs there.
	 */
	private List<NetImageView> imageViews = new ArrayList<NetImageView>();
	
	private InformationService contentApi = new InformationService();
	/**
	 * Set only after a load that returns a non-empty photo list.
	 */
	ActivitySketchDetailsResult.ActivitySketchDetailsItemResult details;
	
	TextView indexText;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_silhouette_details_layout);
		// The views are built before the id is read, so the pager exists, still empty, even when
		// no load runs.
		initViews();
		activityId = getIntent().getIntExtra("id", -1);
		if (activityId != -1) {
			new SketchLoadTask().execute(activityId);
		}
	}
	
	private void initViews() {
		menuItems = XmlMenuLoader.loadMenus(this, "SlideMenu.xml");
		slideMenu = new SlideMenuDialog(this, R.style.Dialog, menuItems, new BottomMenuSelectListener(app));
		
		backImage = (ImageView) findViewById(R.id.imgBack);
		menuImage = (ImageView) findViewById(R.id.imgMenu);
		
		titleText = (TextView) findViewById(R.id.txtTitle);
		
		indexText = (TextView) findViewById(R.id.txtIndex);
		// The index and "/" are set up front, so with 5 photos the header reads "1", "/", "5" once
		// the count is filled in.
		indexText.setText("1");
		
		slashText = (TextView) findViewById(R.id.txtSlash);
		slashText.setText("/");
		countText = (TextView) findViewById(R.id.txtCount);
		
		introText = (TextView) findViewById(R.id.txtIntroduction);
		
		viewPager = (ViewPager) findViewById(R.id.vpPictures);
		pagerAdapter = new SketchPagerAdapter();
		// The adapter starts with zero pages, because imageViews is empty until the load finishes.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0, true);
		viewPager.setOnPageChangeListener(new SilhouettePageChangeListener(this));
		
		menuImage.setOnClickListener(this);
		backImage.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			// Back goes through the application's finishActivity rather than calling finish()
			// directly.
			app.finishActivity(this);
			break;
		case R.id.imgMenu:
			showSlideMenu();
			break;
		default:
			break;
		}
	}
	
	private void showSlideMenu() {
		if (!slideMenu.isShowing()) {
			slideMenu.showSlideMenu();
		}
	}
	
	/**
	 * 加载活动风采详情
	 */
	private class SketchLoadTask extends AsyncTask<Integer, Integer, ActivitySketchDetailsResult> {

		@Override
		protected ActivitySketchDetailsResult doInBackground(Integer... params) {
			return fetchDetails(params);
		}

		@Override
		protected void onPostExecute(ActivitySketchDetailsResult result) {
			showDetails(result);
		}
		
		protected ActivitySketchDetailsResult fetchDetails(Integer... params) {
			// Runs off the UI thread. params[0] is the id passed to execute.
			return contentApi.getActivitySketchDetails(params[0]);
		}
		
		protected void showDetails(ActivitySketchDetailsResult result) {
			if (result != null && result.getResults() != null) {
				List<ActivitySketchDetailsResult.ActivitySketchDetailsItemResult.ActivitySketchDetailsItemDetailsResult>
					list = result.getResults().getList();
				// A null or empty photo list leaves the count blank and the pager empty.
				if (list != null && list.size() != 0) {
					details = result.getResults();
					// The count is the list size as text, for example 5 photos gives "5".
					countText.setText("" + details.getList().size());
					titleText.setText(result.getResults().getTitle());
					introText.setText(result.getResults().getContent());
					int count = result.getResults().getList().size();
					for (int index = 0; index < count; index++) {
						NetImageView imageView = new NetImageView(ActivitySilhouetteDetailsActivity.this);
						imageView.setImageUrl(ImageOptionUtils.createNotPicOptions(
								result.getResults().getList().get(index).getImg()));
						// Each photo fills its page, is centered, and keeps its aspect ratio with
						// FIT_CENTER.
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
						params.addRule(RelativeLayout.CENTER_IN_PARENT);
						imageView.setLayoutParams(params);
						imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						imageViews.add(imageView);
					}
					// Without this call the pager would not re-read getCount and would keep
					// showing no pages.
					pagerAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * 活动风采图片浏览适配器
	 */
	private class SketchPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page key is the view itself, as returned by instantiateItem.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view. It stays in imageViews, so the same instance is added again
			// when the page comes back.
			container.removeView(
					imageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(
					imageViews.get(position));
			// Returns the added view so that isViewFromObject can match it.
			return imageViews.get(position);
		}
	}
	
	/**
	 * Stores the id under "id", the key onCreate reads.
	 */
	public static void start(Context context, int activityId) {
		Intent intent = new Intent(context, ActivitySilhouetteDetailsActivity.class);
		intent.putExtra("id", activityId);
		context.startActivity(intent);
	}
}
