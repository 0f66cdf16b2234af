/*
 * Shows the detail page for one course: start writes the id into the intent, onCreate reads it,
 * builds the views and menu, and when an id is present runs LoadCourseTask. The task fetches the
 * record through InformationService.getCourseDetails off the main thread, then fills the title,
 * lecturer, date, picture and HTML body on the main thread.
 */
package com.zq.education.brand.activity;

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
import com.zq.education.interfaces.result.CourseDetailsResult;
import com.zq.education.util.BottomMenuSelectListener;
import com.zq.education.util.ImageOptionUtils;
import com.zq.education.util.SlideMenuDialog;

import java.util.List;

public class CourseDetailsActivity extends BaseActivity implements View.OnClickListener  {

	/**返回按钮**/
	private ImageView backButton;
	
	/**菜单按钮**/
	private ImageView menuButton;
	
	/**初始化菜单**/
	private List<XmlBottomMenu> menuItems;
	private SlideMenuDialog slideMenu;
	
	private TextView nameText;
	private TextView lecturerText;
	private TextView dateText;
	private NetImageView faceImage;
	private SuperWebView webView;
	
	/**
	 * Has no initializer, but onCreate always overwrites it, with -1 when the intent carries no
	 * id.
	 */
	private int courseId;
	private InformationService detailsApi = new InformationService();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_course_details_layout);
        // The key "id" must match the one start writes.
        courseId = getIntent().getIntExtra("id", -1);
        initViews();
        // Without an id no task runs, and the page shows only its layout defaults.
        if(courseId != -1){
        	new LoadCourseTask().execute(courseId);
        }
	}
	
	private void initViews(){
		//初始化菜单
		menuItems = XmlMenuLoader.loadMenus(this, "SlideMenu.xml");
		slideMenu = new SlideMenuDialog(this, R.style.Dialog, menuItems, new BottomMenuSelectListener(app));
		
		backButton = (ImageView)this.findViewById(R.id.imgBack);
		menuButton = (ImageView)this.findViewById(R.id.imgMenu);
		menuButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nameText = (TextView)this.findViewById(R.id.txtCourseName);
		lecturerText = (TextView)this.findViewById(R.id.txtLecturerName);
		dateText = (TextView)this.findViewById(R.id.txtStartDate);
		// The layout height is replaced right after lookup with a value from
		// DimensionUtil.getScaledHeight, given 20dp in pixels here where the agency page passes
		// 38dp; setContentView must have run first.
		faceImage = (NetImageView)this.findViewById(R.id.imgCourseFace);
		// 计算图片控件高度
		faceImage.getLayoutParams().height = DimensionUtil.getScaledHeight(this,
				DimensionUtil.dipToPx(this, 20.0F), 1,
				4.0F, 3.0F);
		
		webView = (SuperWebView)this.findViewById(R.id.wvInfoDetails);
		
		this.webView.setKeyValueItem(new KeyValueItem("", ApiUrls.currentBaseUrl));
		
        webView.setWebViewClient(new CourseDetailsWebViewClient(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imgBack:
			this.finish();
			break;
		case R.id.imgMenu:
			showSlideMenu();
			break;
		}
	}
	
	/**
	 * 显示菜单栏
	 */
	private void showSlideMenu(){
		// Skips the call while the dialog is already visible, so repeated taps do not reopen it.
		if(!slideMenu.isShowing()){
			slideMenu.showSlideMenu();
		}
	}
	
	public static void start(Context context, int id){
		Intent intent = new Intent(context, CourseDetailsActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	/**加载Item**/
	private class LoadCourseTask
	extends AsyncTask<Integer, Void, CourseDetailsResult> { 
        @Override
        protected CourseDetailsResult doInBackground(Integer... params) {
                // Runs off the main thread; fetchDetails uses params[0], so execute needs at least
                // one id.
                return fetchDetails(params);
        }
        @Override
        protected void onPostExecute(CourseDetailsResult result) {
                // onPostExecute runs on the main thread, which is why the views are touched here
                // and not in doInBackground.
                bindDetails(result);
        }
        
        /**加载Item**/
		protected CourseDetailsResult fetchDetails(Integer... params) {
            return detailsApi.getCourseDetails(params[0]);
		}
		
		protected void bindDetails(CourseDetailsResult result) {
			// A null reply or body leaves all views unchanged.
			if(result != null && result.getResults() != null){
				nameText.setText(result.getResults().getTitle());
				lecturerText.setText(result.getResults().getLecturer());
				dateText.setText(result.getResults().getCreateTime());
				faceImage.setImageUrl(ImageOptionUtils.createNotPicOptions(result.getResults().getFaceImg()));
				// The content goes through webView.buildHtml and is loaded with a null base URL,
				// which the WebView treats as about:blank.
				webView.loadDataWithBaseURL(null,webView.buildHtml(result.getResults().getContent()),"text/html", "UTF-8",null);
			}
		}
    } 
	
}
