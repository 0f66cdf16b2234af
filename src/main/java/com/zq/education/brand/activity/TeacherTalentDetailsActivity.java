/*
 * Shows one teacher profile: an avatar, a name, a title line and HTML details. onCreate reads the
 * "id" extra and builds the views. If the id is present, it starts LoadTalentTask, which fetches
 * the profile off the main thread. In onPostExecute the task fills the image, both text views and
 * the web view. Back and menu taps go through onClick.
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
import com.widget.controls.CircleImageView;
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
 * 名师名匠说Activity
 */
public class TeacherTalentDetailsActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * 名师名匠id
     */
    private int talentId = -1;


    /**
     * 接口
     */
    private InformationService service = new InformationService();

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

    /**
     * 头像
     */
    private CircleImageView avatarImage;

    /**
     * 名字
     */
    private TextView nameView;

    /**
     * 头衔
     */
    private TextView titleView;

    /**
     * WebView
     */
    private SuperWebView detailsWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_teacher_talent_details_layout);

        // 得到id
        talentId = getIntent().getIntExtra("id", -1);

        // 初始化控件
        initViews();
        // -1 is the default for a missing "id" extra, and in that case no request is made and the
        // views stay empty.
        if (talentId != -1)
        {
            new LoadTalentTask().execute(talentId);
        }
    }

    /**
     * 初始化控件
     */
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

        avatarImage = (CircleImageView) findViewById(R.id.imgHeadFace);
        nameView = (TextView) findViewById(R.id.txtName);
        titleView = (TextView) findViewById(R.id.txtTitle);
        detailsWebView = (SuperWebView) findViewById(R.id.wvInfoDetails);

        // This web view gets its settings from ImageOptionUtils.createDefaultConfig, not from a
        // base URL item. JavaScript is not enabled on this screen.
        detailsWebView.setKeyValueItem(ImageOptionUtils.createDefaultConfig());
        detailsWebView.setWebViewClient(new TeacherTalentWebViewClient(this));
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
     * @param id      名师名匠的id
     */
    public static void start(Context context, int id)
    {
        Intent intent = new Intent(context, TeacherTalentDetailsActivity.class);
        // The key "id" must match the getIntExtra call in onCreate.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 获取名师名匠说相关AsyncTask
     */
    private class LoadTalentTask extends AsyncTask<Integer, Integer, InformationDetailsResult>
    {
        @Override
        protected InformationDetailsResult doInBackground(Integer... params)
        {
            // Runs on a background thread, and only the network fetch happens here.
            return fetchDetails(params);
        }

        @Override
        protected void onPostExecute(InformationDetailsResult details)
        {
            showDetails(details);
        }

        protected InformationDetailsResult fetchDetails(Integer... params)
        {
            // params[0] is the teacher id passed to execute.
            return service.getType10Details(params[0]);
        }

        protected void showDetails(InformationDetailsResult result)
        {
            // A null result or null results leaves the avatar, the texts and the web view
            // unfilled.
            if (result != null && result.getResults() != null)
            {
                // 显示头像
                avatarImage.setImageUrl(ImageOptionUtils.createAvatarOptions(result.getResults().getFaceImg()));

                // 名字
                nameView.setText(result.getResults().getTitle());

                // 头衔
                titleView.setText(result.getResults().getSubtitle());

                // The content field is wrapped by buildHtml and loaded as UTF-8 HTML with no base
                // URL.
                detailsWebView.loadDataWithBaseURL(null, detailsWebView.buildHtml(result.getResults().getContent()),
                        "text/html", "UTF-8", null);
            }
        }
    }
}
