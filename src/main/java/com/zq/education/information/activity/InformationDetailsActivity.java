/*
 * Shows one information item. start packs an id and a type into an Intent, and onCreate reads them
 * back; when both are present, a background task fetches the details through InformationService
 * and fills the title, date, face image and web view. The back and menu icons share one click
 * handler, which either finishes the activity or opens a slide menu built from SlideMenu.xml. The
 * web view gets its own client before any content is loaded, so later link taps stay inside it.
 */
package com.zq.education.information.activity;

import android.annotation.SuppressLint;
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
import com.widget.controls.KeyValueItem;
import com.widget.controls.NetImageView;
import com.widget.controls.SuperWebView;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.config.ApiUrls;
import com.zq.education.interfaces.InformationService;
import com.zq.education.interfaces.result.InformationDetailsResult;
import com.zq.education.util.BottomMenuSelectListener;
import com.zq.education.util.ImageOptionUtils;
import com.zq.education.util.SlideMenuDialog;

import java.util.List;

@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class InformationDetailsActivity extends BaseActivity implements View.OnClickListener
{
	private ImageView backButton;
	private ImageView menuButton;
	
	private TextView titleView;
	private TextView dateView;
	private NetImageView faceImage;
	private SuperWebView	detailsWebView;
	
	private int infoId;
	private int infoType;
	
	private SlideMenuDialog slideMenu;
	private List<XmlBottomMenu> menuItems;
	private InformationService service = new InformationService();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_details_activity_layout);
		
		// -1 marks a missing extra, and the fetch below is skipped unless both extras were
		// supplied, which leaves the views empty.
		infoId = getIntent().getIntExtra("infoid", -1);
		infoType = getIntent().getIntExtra("infotype", -1);
		
		// Views must be bound before the task starts, because onPostExecute writes straight into
		// these fields.
		initViews();
		
		if(infoId != -1 && infoType != -1){
			new DetailsLoadTask().execute(infoId,infoType);
		}
	}

	private void initViews()
	{
		menuItems = XmlMenuLoader.loadMenus(this, "SlideMenu.xml");
		// Built once here, and the same dialog is reused on each tap of the menu icon.
		slideMenu = new SlideMenuDialog(this, R.style.Dialog, menuItems, new BottomMenuSelectListener(app));
		
		backButton = (ImageView) findViewById(R.id.imgBack);
		menuButton = (ImageView) findViewById(R.id.imgMenu);
		backButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.txtInfoTitle);
		dateView = (TextView) findViewById(R.id.txtStartDate);
		faceImage = (NetImageView) findViewById(R.id.imgInfoFace);
		// Fixes the image height through DimensionUtil before any image is loaded into the view.
		faceImage.getLayoutParams().height = DimensionUtil.getScaledHeight(this, 0.0F, 1, 4.0F, 3.0F);
		detailsWebView = (SuperWebView) findViewById(R.id.wvInfoDetails);
        detailsWebView.setKeyValueItem(new KeyValueItem("",ApiUrls.currentBaseUrl));
        detailsWebView.setWebViewClient(new InformationDetailsWebViewClient(this));
	}

	
	/**
	 * 显示slide菜单
	 */
	private void toggleMenu()
	{
		// A tap while the menu is already showing does nothing.
		if (!slideMenu.isShowing())
			slideMenu.showSlideMenu();
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.imgBack:
				finish();
				break;
			
			case R.id.imgMenu:
				toggleMenu();
				break;
			default:
				break;
		}
	}

	
	private class DetailsLoadTask extends AsyncTask<Integer, Integer, InformationDetailsResult>
	{
		@Override
		protected InformationDetailsResult doInBackground(Integer... data)
		{
			// Runs off the UI thread; data[0] is the id and data[1] the type, in the order execute
			// received them.
			return loadDetails(data);
		}
		
		@Override
		protected void onPostExecute(InformationDetailsResult result)
		{
			showDetails(result);
		}
		
		protected InformationDetailsResult loadDetails(Integer... data)
		{
			return service.getInformationDetails(data[0], data[1]);
		}
		
		protected void showDetails(InformationDetailsResult result)
		{
			// A null result or a null payload leaves the screen as it was, and no error is shown.
			if(result != null && result.getResults() !=null)
			{
				titleView.setText(result.getResults().getTitle());
				dateView.setText(result.getResults().getCreateTime());
				faceImage.setImageUrl(ImageOptionUtils.createNotPicOptions(result.getResults().getFaceImg()));
				
				// With a null base URL, the built HTML is loaded as an in-memory page decoded as
				// UTF-8.
				detailsWebView.loadDataWithBaseURL(null, detailsWebView.buildHtml(result.getResults().getContent()), "text/html", "UTF-8", null);
				
			}
		}
	}
	
	// These extra keys must match the ones onCreate reads back.
	public static void start(Context context,int infoId,int infoType)
	{
		Intent intent = new Intent(context, InformationDetailsActivity.class);
		intent.putExtra("infoid", infoId);
		intent.putExtra("infotype", infoType);
		context.startActivity(intent);
	}
}
