/*
 * Shows one brand: a header with logo and name, and a tabbed pager whose four fragments all
 * receive the brand id. onCreate registers the activity with the application object, reads the id,
 * builds the header, tabs and menu, and only then starts LoadBrandTask when an id was given. The
 * task calls AgencyService.getAgencyInfo off the main thread, and showBrand fills the logo and
 * name once the reply arrives. Clicks on the header, back, menu, logo, name and arrow views all go
 * to one BrandDetailsClickListener built with this activity.
 */
package com.zq.education.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zq.common.fragment.BaseFragmentActivity;
import com.zq.common.res.XmlBottomMenu;
import com.zq.common.res.XmlMenuLoader;
import com.zq.common.util.DensityUtils;
import com.widget.controls.NetImageView;
import com.widget.controls.PagerSlidingTabStrip;
import com.zq.education.R;
import com.zq.education.brand.fragment.AgencyStarFragment;
import com.zq.education.brand.fragment.CourseIntroductionFragment;
import com.zq.education.brand.fragment.CourseMienFragment;
import com.zq.education.brand.fragment.TeacherTalentFragment;
import com.zq.education.config.MyApplication;
import com.zq.education.information.fragment.adapter.PageTabAdapter;
import com.zq.education.interfaces.AgencyService;
import com.zq.education.interfaces.result.BrandAgencyDetailsResult;
import com.zq.education.util.BottomMenuSelectListener;
import com.zq.education.util.ImageOptionUtils;
import com.zq.education.util.SlideMenuDialog;

import java.util.List;

public class BrandDetailsActivity extends BaseFragmentActivity {

	/**返回按钮**/
	private ImageView backButton;
	
	/**菜单按钮**/
	private ImageView menuButton;
	
	/**初始化菜单**/
	private List<XmlBottomMenu> menuItems;
	private SlideMenuDialog slideMenu;
	
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	
	private RelativeLayout agencyLayout;
	private NetImageView brandImage;
	private TextView brandName;
	private ImageView goButton;
	
	/**页签适配器**/
	private PageTabAdapter pageAdapter;
	
	private MyApplication app;
	
	private AgencyService brandApi = new AgencyService();
	
	int brandId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyApplication)getApplication();
		app.pushActivity(this);
        setContentView(R.layout.activity_brand_details);
        // Must be read before initViews, because the tab fragments are constructed with brandId;
        // reading it later would hand each of them -1.
        brandId = getIntent().getIntExtra("id", -1);
        initViews();
        if(brandId != -1){
        	new LoadBrandTask().execute(brandId);
        }
	}
	
	private void initViews(){
		
		agencyLayout = (RelativeLayout)this.findViewById(R.id.layoutAgency);
		
		backButton = (ImageView)this.findViewById(R.id.imgBack);
		menuButton = (ImageView)this.findViewById(R.id.imgMenu);
		
		// clickListener is set by a field initializer, which runs while the activity is
		// constructed, so it is already non-null here even though it is declared further down.
		agencyLayout.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		menuButton.setOnClickListener(clickListener);
		
		brandImage = (NetImageView)this.findViewById(R.id.imgBrandFace);
		brandImage.setOnClickListener(clickListener);
		brandName = (TextView)this.findViewById(R.id.txtBrandName);
		brandName.setOnClickListener(clickListener);
		goButton = (ImageView)this.findViewById(R.id.tv_go);
		goButton.setOnClickListener(clickListener);

		tabStrip = (PagerSlidingTabStrip)this.findViewById(R.id.pageTabBrand);
        viewPager = (ViewPager)this.findViewById(R.id.viewPageBrand);
        viewPager.setPageMargin(36);
        // Keeps one page on each side of the selected tab built; pages farther away may be torn
        // down and rebuilt when revisited.
        viewPager.setOffscreenPageLimit(1);
        //获取Tab页签标题
        String[] tabTitles = getResources().getStringArray(R.array.brand_tabs);
		// The array takes its length from the brand_tabs resource, but slots 0 to 3 are filled by
		// index, so that resource needs at least four entries to avoid an
		// ArrayIndexOutOfBoundsException.
		Fragment[] fragments = new Fragment[tabTitles.length];
		fragments[0] = new CourseIntroductionFragment(brandId);
		fragments[1] = new CourseMienFragment(brandId);
		fragments[2] = new TeacherTalentFragment(brandId);
		fragments[3] = new AgencyStarFragment(brandId);

		// The adapter pairs fragments and titles by index, so each title must sit at the same
		// position as its fragment.
		pageAdapter = new PageTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pageAdapter);
        
        tabStrip.setViewPager(viewPager);
        tabStrip.setSelectTabTextColor(getResources().getColor(R.color.tab_page_item_activate_font));
        tabStrip.setTextSize(DensityUtils.spToPx(this, 16.0F));
        
        //初始化菜单
		menuItems = XmlMenuLoader.loadMenus(this, "SlideMenu.xml");
		slideMenu = new SlideMenuDialog(this, R.style.Dialog, menuItems, new BottomMenuSelectListener(app));
		
	}

	/*****************************品牌数据绑定**********************************/
	/**
	 * 显示品牌数据 
	 * @param result 品牌数据
	 */
	private void showBrand(BrandAgencyDetailsResult result){
		// Dereferences getResults without a check; bindResult only calls this after confirming the
		// reply and its body are non-null.
		brandImage.setImageUrl(ImageOptionUtils.createNotPicOptions(result.getResults().getLogo()));
		brandName.setText(result.getResults().getAgencyName());
	}
	
	/** 点击事件监听器   **/
    private View.OnClickListener clickListener = new BrandDetailsClickListener(this);
	
	/**
	 * Package-visible rather than private, so other code in the same package can open the menu;
	 * the guard skips the call while the dialog is already showing.
	 */
	final void showSlideMenu(){
		if(!slideMenu.isShowing()){
			slideMenu.showSlideMenu();
		}
	}
	
	/**
	 * Writes the id under the same key that onCreate reads.
	 */
	public static void start(Context context, int id){
        Intent intent = new Intent(context, BrandDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
	}

	/**加载品牌**/
	private class LoadBrandTask
	extends AsyncTask<Integer, Void, BrandAgencyDetailsResult> { 
        @Override
        protected BrandAgencyDetailsResult doInBackground(Integer... params) {
                // Runs off the main thread; only the first id passed to execute is used.
                return fetchBrand(params);
        }
        @Override
        protected void onPostExecute(BrandAgencyDetailsResult result) {
                bindResult(result);
        }
        
        /**加载品牌**/
		protected BrandAgencyDetailsResult fetchBrand(Integer... params) {
			// The brand id passed to execute() is sent to the agency-info request.
            return brandApi.getAgencyInfo(params[0]);
		}
		
		protected void bindResult(BrandAgencyDetailsResult result) {
			// A null reply or missing body skips showBrand and leaves the header empty.
			if(result != null && result.getResults() != null){
				showBrand(result);
			}
		}
    } 
	
}
