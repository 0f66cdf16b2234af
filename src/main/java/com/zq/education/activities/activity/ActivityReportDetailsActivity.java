/*
 * Shows one activity report. onCreate reads the "activityid" extra (the key start() uses), builds
 * the views, and, when an id is present, runs ReportLoadTask. The task fetches the report through
 * getType6Details on a background thread, then fills in the title, creation time, cover image and
 * HTML body on the UI thread.
 */
package com.zq.education.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zq.common.res.XmlBottomMenu;
import com.zq.common.res.XmlMenuLoader;
import com.zq.common.util.DimensionUtil;
import com.widget.controls.NetImageView;
import com.widget.controls.SuperWebView;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.interfaces.InformationService;
import com.zq.education.interfaces.result.InformationDetailsResult;
import com.zq.education.util.BottomMenuSelectListener;
import com.zq.education.util.ImageOptionUtils;
import com.zq.education.util.SlideMenuDialog;

import java.util.List;

/**
 * 活动报道详情
 */
public class ActivityReportDetailsActivity extends BaseActivity implements View.OnClickListener {
	
	private List<XmlBottomMenu> menuItems;
	private SlideMenuDialog slideMenu;
	
	private ImageView backImage;
	private ImageView menuImage;
	private TextView titleText;
	private TextView timeText;
	private NetImageView faceImage;
	private SuperWebView webView;
	
	private InformationService contentApi = new InformationService();
	
	/**
	 * -1 means no id was passed. In that case onCreate skips the load and the screen stays empty.
	 */
	private int activityId = -1;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_details_layout);
		activityId = getIntent().getIntExtra("activityid", -1);
		initViews();
		if (activityId != -1) {
			new ReportLoadTask().execute(activityId);
		}
	}
	
	private void initViews() {
		menuItems = XmlMenuLoader.loadMenus(this, "SlideMenu.xml");
		slideMenu = new SlideMenuDialog(this, R.style.Dialog, menuItems, new BottomMenuSelectListener(app));
		
		backImage = (ImageView) findViewById(R.id.imgBack);
		menuImage = (ImageView) findViewById(R.id.imgMenu);
		menuImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.txtTitle);
		timeText = (TextView) findViewById(R.id.txtCreateTime);
		faceImage = (NetImageView) findViewById(R.id.imgImageFace);
		// The cover's height is set before any image loads. DimensionUtil.getScaledHeight computes
		// it from 36dp converted to pixels, 1, and the 4.0 and 3.0 factors.
		faceImage.getLayoutParams().height = DimensionUtil.getScaledHeight(
				this, DimensionUtil.dipToPx(this, 36.0f), 1, 4.0f, 3.0f);
		webView = (SuperWebView) findViewById(R.id.wvInfoDetails);
		// The web view gets the default image config and a ReportDetailsWebViewClient built with
		// this activity.
		webView.setKeyValueItem(ImageOptionUtils.createDefaultConfig());
		webView.setWebViewClient(new ReportDetailsWebViewClient(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			// Back closes only this screen through finish().
			finish();
			break;
		case R.id.imgMenu:
			showSlideMenu();
			break;
		default:
			break;
		}
	}
	
	private void showSlideMenu() {
		// Shows the menu only when it is not already showing.
		if (!slideMenu.isShowing()) {
			slideMenu.showSlideMenu();
		}
	}
	
	/**
	 * 加载活动报道数据
	 */
	private class ReportLoadTask extends AsyncTask<Integer, Integer, InformationDetailsResult> {

		@Override
		protected InformationDetailsResult doInBackground(Integer... params) {
			return this.fetchDetails(params);
		}

		@Override
		protected void onPostExecute(InformationDetailsResult result) {
			this.showDetails(result);
		}
		
		protected InformationDetailsResult fetchDetails(Integer... params) {
			// Runs off the UI thread. params[0] is the id passed to execute.
			return contentApi.getType6Details(params[0]);
		}
		
		protected void showDetails(InformationDetailsResult result) {
			// A null response or null payload leaves every view blank.
			if (result != null && result.getResults() != null) {
				titleText.setText(result.getResults().getTitle());
				timeText.setText(result.getResults().getCreateTime());
				faceImage.setImageUrl(
						ImageOptionUtils.createNotPicOptions(
								result.getResults().getFaceImg()));
				// The content is loaded from a string with no base URL, as UTF-8 HTML, after
				// passing through buildHtml.
				webView.loadDataWithBaseURL(null, webView.buildHtml(result.getResults().getContent()), "text/html", "UTF-8", null);
			}
		}
	}
	
	/**
	 * Stores the id under "activityid", the key onCreate reads.
	 */
	public static void start(Context context, int activityId) {
		Intent intent = new Intent(context, ActivityReportDetailsActivity.class);
		intent.putExtra("activityid", activityId);
		context.startActivity(intent);
	}
}
