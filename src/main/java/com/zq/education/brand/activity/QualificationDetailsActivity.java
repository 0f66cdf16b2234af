/*
 * Shows an agency's summary and qualification text in two SuperWebViews. onCreate builds the views
 * first and then reads the "agency_id" extra. If the id is present, LoadQualificationTask fetches
 * the agency info off the main thread. On the main thread the task renders both HTML fields. Both
 * web views share one KeyValueItem and one QualificationWebViewClient, and the back and menu
 * buttons go through onClick.
 */
package com.zq.education.brand.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zq.common.res.XmlBottomMenu;
import com.zq.common.res.XmlMenuLoader;
import com.widget.controls.KeyValueItem;
import com.widget.controls.SuperWebView;
import com.zq.education.BaseActivity;
import com.zq.education.R;
import com.zq.education.config.ApiUrls;
import com.zq.education.interfaces.AgencyService;
import com.zq.education.interfaces.result.BrandAgencyDetailsResult;
import com.zq.education.util.BottomMenuSelectListener;
import com.zq.education.util.SlideMenuDialog;

import java.util.List;

/**
 * 详情页Activity
 */
public class QualificationDetailsActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * agencyId stays -1 when the intent has no "agency_id" extra, and then no request is made.
     */
    private int agencyId;
    /**
     * 接口
     */
    private AgencyService service = new AgencyService();
    /**
     * 简介
     */
    private SuperWebView summaryWebView;
    /**
     * right button
     */
    private ImageView menuButton;

    /**
     * back button
     */
    private ImageView backButton;

    /**
     * slide menu
     */
    private SlideMenuDialog slideMenu;

    /**
     * left menu
     */
    private List<XmlBottomMenu> menuItems;

    private SuperWebView qualificationWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_qualification_details_layout);
        // 添加控件
        initViews();

        // 机构id
        agencyId = getIntent().getIntExtra("agency_id", -1);
        // initViews has already run and does not use agencyId, so reading the id after it is fine
        // here.
        if (agencyId != -1)
        {
            new LoadQualificationTask().execute(agencyId);
        }
    }

    /**
     * 初始化控件
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initViews()
    {
        // 设置slide menu
        menuItems = XmlMenuLoader.loadMenus(this, "SlideMenu.xml");
        // The dialog is built once, and openSlideMenu only shows it.
        slideMenu = new SlideMenuDialog(this, R.style.Dialog, menuItems, new BottomMenuSelectListener(app));

        // 返回按钮
        backButton = (ImageView) findViewById(R.id.imgBack);
        // menu按钮
        menuButton = (ImageView) findViewById(R.id.imgMenu);
        menuButton.setOnClickListener(this);
        backButton.setOnClickListener(this);


        // One KeyValueItem holding the API base URL is shared by both web views.
        KeyValueItem keyValueItem = new KeyValueItem("", ApiUrls.currentBaseUrl);
        summaryWebView = (SuperWebView)findViewById(R.id.wvSummary);
        qualificationWebView = (SuperWebView)findViewById(R.id.wvQualification);

        summaryWebView.setKeyValueItem(keyValueItem);
        qualificationWebView.setKeyValueItem(keyValueItem);

        summaryWebView.getSettings().setJavaScriptEnabled(true);
        qualificationWebView.getSettings().setJavaScriptEnabled(true);

        // A single client instance serves both views. It loads each URL into the view passed to
        // it, so each view keeps its own navigation.
        QualificationWebViewClient webViewClient = new QualificationWebViewClient(this);

        summaryWebView.getSettings().setJavaScriptEnabled(true);
        qualificationWebView.getSettings().setJavaScriptEnabled(true);
        summaryWebView.setWebViewClient(webViewClient);
        qualificationWebView.setWebViewClient(webViewClient);
    }

    @Override
    public void onClick(View v)
    {
        // Both buttons share this listener, and the view id picks the action.
        switch (v.getId())
        {
            case R.id.imgMenu:
                openSlideMenu();
                break;
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 打开slide menu
     */
    private void openSlideMenu()
    {
        // Showing is skipped while the dialog is already open.
        if (!slideMenu.isShowing())
        {
            slideMenu.showSlideMenu();
        }
    }

    /**
     * 这是一个跳转到当前Activity的方法
     *
     * @param context 上下文
     * @param id      机构的id
     */
    public static void start(Context context, int id)
    {
        Intent intent = new Intent(context, QualificationDetailsActivity.class);
        // The key must match the getIntExtra call in onCreate, and BrandDetailsClickListener
        // starts this screen through here.
        intent.putExtra("agency_id", id);
        context.startActivity(intent);
    }

    /**
     * 获取资质认证相关AsyncTask
     */
    private class LoadQualificationTask extends AsyncTask<Integer, Integer, BrandAgencyDetailsResult>
    {
        @Override
        protected BrandAgencyDetailsResult doInBackground(Integer... params)
        {
            // Runs on a background thread. Only the network fetch happens here.
            return fetchDetails(params);
        }

        @Override
        protected void onPostExecute(BrandAgencyDetailsResult brandAgencyDetailsResult)
        {
            showDetails(brandAgencyDetailsResult);
        }

        protected BrandAgencyDetailsResult fetchDetails(Integer... params)
        {
            // params[0] is the agency id passed to execute.
            return service.getAgencyInfo(params[0]);
        }

        protected void showDetails(BrandAgencyDetailsResult result)
        {
            // A null result or null results leaves both web views empty.
            if (result != null && result.getResults() != null)
            {
                // 展示详情
                summaryWebView.loadDataWithBaseURL(null, summaryWebView.buildHtml(result.getResults().getSummary()),
                        "text/html", "UTF-8", null);
                // Each field is wrapped by the view's own buildHtml and loaded as UTF-8 HTML with
                // no base URL.
                qualificationWebView.loadDataWithBaseURL(null, qualificationWebView.buildHtml(result.getResults()
                        .getQualification()), "text/html", "UTF-8", null);
            }
        }
    }
}
