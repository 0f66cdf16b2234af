/*
 * Shows one course style entry as either a swipeable picture gallery or an embedded video.
 * onCreate reads the id from the intent and builds the views, then starts LoadDetailsTask when the
 * id is present. The task fetches the details off the main thread and fills the screen in
 * onPostExecute. For picture entries it fills the pictures list, which ImagePagerAdapter pages
 * through, and CourseMienPageListener updates the page number. For video entries it loads the
 * first list item into the web view. The back and menu buttons go through onClick.
 */
package com.zq.education.brand.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zq.common.res.XmlBottomMenu;
import com.zq.common.res.XmlMenuLoader;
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
import com.zq.education.util.Logger;
import com.zq.education.util.SlideMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程风采详情Activity
 */
public class CourseMienDetailsActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * 课程风采id
     */
    private int courseId = -1;

    /**
     * 接口
     */
    private InformationService service = new InformationService();

    /**
     * 图片列表
     */
    private List<NetImageView> pictures = new ArrayList<NetImageView>();

    /**
     * slide menu button
     */
    private ImageView menuButton;

    /**
     * slide menu
     */
    private SlideMenuDialog slideMenu;

    /**
     * left menu
     */
    private List<XmlBottomMenu> menuItems;

    /**
     * back button
     */
    private ImageView backButton;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 课程介绍
     */
    private TextView introView;

    /**
     * 页码
     */
    TextView indexView;

    /**
     * 斜杠
     */
    private TextView slashView;

    /**
     * 总页
     */
    private TextView countView;

    /**
     * 图片布局
     */
    private LinearLayout pictureLayout;

    /**
     * 视频布局
     */
    private LinearLayout videoLayout;

    /**
     * 滚动
     */
    private ViewPager picturePager;

    /**
     * 图片适配器
     */
    private ImagePagerAdapter pictureAdapter;

    /**
     * 视频WebView
     */
    private SuperWebView videoWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_course_mien_details_layout);

        // 得到课程风采id
        courseId = getIntent().getIntExtra("courseid", -1);

        // 初始化控件
        initViews();
        // -1 is both the default when the "courseid" extra is missing and the signal to skip
        // loading. In that case the layout keeps its initial, unfilled state.
        if (courseId != -1)
        {
            // courseId arrives in the task as params[0] and is passed on to the service call.
            new LoadDetailsTask().execute(courseId);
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
        // The dialog is built once here. openSlideMenu only shows it, so the menu items are loaded
        // a single time per activity.
        slideMenu = new SlideMenuDialog(this, R.style.Dialog, menuItems, new BottomMenuSelectListener(app));

        // 返回按钮
        backButton = (ImageView) findViewById(R.id.imgBack);
        // menu按钮
        menuButton = (ImageView) findViewById(R.id.imgMenu);

        titleView = (TextView) findViewById(R.id.txtTitle);
        // indexView is package-private rather than private so that CourseMienPageListener can
        // update it.
        indexView = (TextView) findViewById(R.id.txtIndex);
        slashView = (TextView) findViewById(R.id.txtSlash);
        countView = (TextView) findViewById(R.id.txtCount);
        introView = (TextView) findViewById(R.id.txtIntroduction);
        pictureLayout = (LinearLayout) findViewById(R.id.layoutPicture);
        videoLayout = (LinearLayout) findViewById(R.id.layoutVideo);
        picturePager = (ViewPager) findViewById(R.id.vpPictures);

        // pictures is still empty at this point, so the pager starts with zero pages. Pages appear
        // only after showDetails fills the list and calls notifyDataSetChanged.
        pictureAdapter = new ImagePagerAdapter();
        picturePager.setAdapter(pictureAdapter);
        picturePager.setCurrentItem(0, true);
        // The listener only rewrites the page number. The total count is set once in showDetails.
        picturePager.setOnPageChangeListener(new CourseMienPageListener(this));

        videoWebView = (SuperWebView) findViewById(R.id.wvVideo);
        videoWebView.setKeyValueItem(new KeyValueItem("", ApiUrls.currentBaseUrl));
        videoWebView.getSettings().setJavaScriptEnabled(true);
        // The client keeps links opened from the video HTML inside this web view.
        videoWebView.setWebViewClient(new CourseMienWebViewClient(this));


        // 添加事件
        menuButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Both buttons register this activity as their listener, so the view id decides the
        // action.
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
        // Calling showSlideMenu on a dialog that is already open is skipped, so repeated taps have
        // no extra effect.
        if (!slideMenu.isShowing())
        {
            slideMenu.showSlideMenu();
        }
    }

    /**
     * 这是一个跳转到当前Activity的方法
     *
     * @param context 上下文
     * @param id      课程风采的id
     */
    public static void start(Context context, int id)
    {
        Intent intent = new Intent(context, CourseMienDetailsActivity.class);
        // The key must match the getIntExtra call in onCreate, or the id falls back to -1 and
        // nothing is loaded.
        intent.putExtra("courseid", id);
        context.startActivity(intent);
    }

    /**
     * 图片滚动适配器
     */
    private class ImagePagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            // The page count follows the shared pictures list, so it changes only when showDetails
            // adds views.
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The view leaves the container but stays in pictures, so swiping back lets
            // instantiateItem add the same view again.
            container.removeView(pictures.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            container.addView(pictures.get(position));
            return pictures.get(position);
        }

        @Override
        public int getItemPosition(Object object)
        {
            return super.getItemPosition(object);
        }
    }

    /**
     * 获取课程风采详情相关AsyncTask
     */
    private class LoadDetailsTask extends AsyncTask<Integer, Integer,
            InformationDetailsResult>
    {
        @Override
        protected InformationDetailsResult doInBackground(Integer... params)
        {
            // This runs on a background thread. Only the network fetch happens here, and all view
            // updates wait for onPostExecute on the main thread.
            return fetchDetails(params);
        }

        @Override
        protected void onPostExecute(InformationDetailsResult informationDetailsResult)
        {
            // onPostExecute runs on the main thread, so showDetails may touch views directly.
            showDetails(informationDetailsResult);
        }

        protected InformationDetailsResult fetchDetails(Integer... params)
        {
            // params[0] is the course id passed to execute in onCreate.
            return service.getType9Details(params[0]);
        }

        protected void showDetails(InformationDetailsResult result)
        {
            // A null result or null results leaves the screen unchanged, with no gallery or video.
            if (result != null && result.getResults() != null)
            {
                // 展示图片样式
                if (result.getResults().getExpandType().equals("1"))
                {
                    // 显示图片
                    pictureLayout.setVisibility(View.VISIBLE);
                    // Expand type "1" means pictures: the gallery is shown and the video area is
                    // hidden.
                    videoLayout.setVisibility(View.GONE);

                    // 设置标题
                    titleView.setText(result.getResults().getTitle());

                    // 设置总页数
                    countView.setText(result.getResults().getList().size() + "");
                    // 设置页码
                    indexView.setText("1");

                    // 设置斜杠
                    slashView.setText("/");

                    // 显示页码
                    indexView.setVisibility(View.VISIBLE);
                    slashView.setVisibility(View.VISIBLE);
                    // Example: a list of 3 items sets the count to "3" and the index to "1", so
                    // the text reads "1/3" until the page changes.
                    countView.setVisibility(View.VISIBLE);

                    // 显示介绍
                    introView.setText(result.getResults().getContent());

                    // One NetImageView is created per list item, in list order, so pager page i
                    // shows item i's image.
                    for (int i = 0; i < result.getResults().getList().size(); i++)
                    {
                        // 创建一个新的ImageView
                        NetImageView imageView = new NetImageView(CourseMienDetailsActivity.this);

                        // 设置样式
                        RelativeLayout.LayoutParams params = new RelativeLayout
                                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout
                                .LayoutParams.MATCH_PARENT);
                        // The image fills the page and is centred, and FIT_CENTER keeps its aspect
                        // ratio inside that area.
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        imageView.setLayoutParams(params);

                        // 设置填充方式
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                        // 设置图片url
                        imageView.setImageUrl(ImageOptionUtils.createNotPicOptions(result.getResults().getList()
                                .get(i).getImg
                                        ()));

                        // 添加到list中
                        pictures.add(imageView);
                    }

                    // 刷新显示
                    pictureAdapter.notifyDataSetChanged();
                }
                // 展示视频
                else if (result.getResults().getExpandType().equals("2"))
                {
                    // 显示视频
                    pictureLayout.setVisibility(View.GONE);
                    // Expand type "2" means video. Any other value matches neither branch and
                    // shows nothing.
                    videoLayout.setVisibility(View.VISIBLE);

                    // 设置标题
                    titleView.setText(result.getResults().getTitle());

                    // 显示介绍
                    introView.setText(result.getResults().getContent());

                    // 不显示页码
                    indexView.setVisibility(View.GONE);
                    slashView.setVisibility(View.GONE);
                    // The page number, slash and count are hidden because a video entry has no
                    // pages.
                    countView.setVisibility(View.GONE);

                    // The video source is the img field of the first list item, which buildHtml
                    // wraps before it is loaded.
                    Logger.logDebug("HTML", result.getResults().getList().get(0).getImg());

                    // 显示视频
                    videoWebView.loadDataWithBaseURL(null, videoWebView.buildHtml
                            (result.getResults().getList().get(0).getImg()), "text/html", "UTF-8", null);
                }
            }
        }
    }
}
