/*
 * Runs the main screen: five bottom tabs kept as fragments under fixed tags, a welcome image
 * covering the screen for three seconds, and top search and share buttons. onCreate registers the
 * activity with the application, sets the layout, hands TAB_TAGS and the container to
 * initFragments, and then runs initViews, which must come after setContentView because it looks up
 * views. Bottom-menu items load from XmlMenu.xml and reach the show*Tab methods through
 * MainMenuListener; those methods switch fragments through the base class's showFragment and
 * hideFragments. HideWelcomeTask and MainHandler hide the welcome image, and onBackPressed acts
 * differently while it is still showing.
 */
package com.zq.education;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zq.common.fragment.BaseFragmentActivity;
import com.zq.common.res.BottomMenuBuilder;
import com.widget.controls.util.ResourceHelper;
import com.zq.common.res.XmlBottomMenu;
import com.zq.common.res.XmlMenuLoader;
import com.zq.education.config.MyApplication;
import com.zq.education.config.ResultCodes;
import com.zq.education.fragment.ActivityFragment;
import com.zq.education.fragment.BrandFragment;
import com.zq.education.fragment.HomeFragment;
import com.zq.education.fragment.InformationFragment;
import com.zq.education.fragment.ZQWebFragment;
import com.zq.education.usercenter.UserCenterFragment;
import com.zq.education.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MainActivity extends BaseFragmentActivity
{
    private static final String TAB_HOME = "one";
    private static final String TAB_BRAND = "two";
    private static final String TAB_INFORMATION = "three";
    private static final String TAB_ACTIVITY = "four";
    private static final String TAB_USER_CENTER = "five";

    /**
     * Tag order matches the bottom-menu numbering: index 1 is "one" (home) and index 5 is "five"
     * (user center). The static block fills it once per class load.
     */
    private static List<String> TAB_TAGS = new ArrayList<>();

    private LinearLayout bottomMenu;
    private MyApplication app;

    static {
        TAB_TAGS.add(TAB_HOME);
        TAB_TAGS.add(TAB_BRAND);
        TAB_TAGS.add(TAB_INFORMATION);
        TAB_TAGS.add(TAB_ACTIVITY);
        TAB_TAGS.add(TAB_USER_CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplication();
        app.pushActivity(this);

        setContentView(R.layout.activity_main);

        // 初始化Fragment
        initFragments(TAB_TAGS, R.id.fragmentRoot, true, null);

        // initialize views
        initViews();
    }

    // 欢迎页图片
    ImageView welcomeImage;

    // handler
    Handler handler = new MainHandler(this);

    // runnable
    private Runnable hideWelcomeTask = new HideWelcomeTask(this);

    // init views
    private void initViews()
    {
        welcomeImage = (ImageView) findViewById(R.id.ibtn_welcome);
        welcomeImage.setImageResource(R.drawable.welcome);

        // 初始化底部菜单
        bottomMenu = (LinearLayout) findViewById(R.id.layout_bottom_menu);
        // initBottomMenu reads bottomMenu, so the lookup above has to come first.
        initBottomMenu();

        // 绑定顶部Click事件
        findViewById(R.id.layout_btn_search).setOnClickListener(clickListener);
        findViewById(R.id.layout_btn_share).setOnClickListener(clickListener);

        // 默认显示主页面
        showHomeTab();

        // 延迟隐藏Welcome页
        handler.postDelayed(hideWelcomeTask, 3000);
    }

    /**
     * Loads the item definitions from XmlMenu.xml on each call and builds the views into
     * bottomMenu, with MainMenuListener receiving the clicks.
     */
    private void initBottomMenu() {
        // 用来存储从XML文件载入的菜单项
        List<XmlBottomMenu> menus = XmlMenuLoader.loadMenus(this, "XmlMenu.xml");
        // 构建底部菜单
        BottomMenuBuilder.buildMenu(this, bottomMenu, 1, menus, new MainMenuListener(this), true);
    }

    /**
     * tabIndex is 1-based: child i is selected when tabIndex == i + 1, so updateBottomMenu(1)
     * highlights the first item and resets all others to their normal image and colour. Every
     * child must be a RelativeLayout; if tabIndex is out of range, all items are reset and
     * bottomMenu's tag is left unchanged.
     */
    public void updateBottomMenu(int tabIndex) {
        for (int i = 0; i < bottomMenu.getChildCount(); i++) {
            RelativeLayout child = (RelativeLayout) bottomMenu.getChildAt(i);
            ImageView img = (ImageView) child.findViewById(R.id.item_img);
            TextView tv = (TextView) child.findViewById(R.id.item_tv_name);
            // The cast needs each item's tag to be an XmlBottomMenu, whose string fields name the
            // normal and selected drawable and colour resources that ResourceHelper resolves by
            // name.
            XmlBottomMenu menu = (XmlBottomMenu) child.getTag();
            // 当前点击的Tab菜单
            if (tabIndex == i + 1) {
                bottomMenu.setTag(tabIndex);
                {
                    // 修改图标
                    img.setImageResource(ResourceHelper.getDrawableId(MainActivity.this, menu.SelectImageRes));
                    // 修改颜色
                    tv.setTextColor(getResources().getColor(ResourceHelper.getResourceId(MainActivity.this, menu.SelectTextColor, "color")));
                }
            }
            else {
                // 恢复图标
                img.setImageResource(ResourceHelper.getDrawableId(MainActivity.this, menu.ImageRes));
                // 恢复颜色
                tv.setTextColor(getResources().getColor(ResourceHelper.getResourceId(MainActivity.this, menu.TextColor, "color")));
            }
        }
    }

    // 顶部按钮单击事件
    private View.OnClickListener clickListener = new MainClickListener(this);

    // 参数分别是：链接地址, 位置
    public ZQWebFragment createWebFragment(String url, int pos) {
        // Stores the link and position in the arguments bundle under "url" and "pos", which the
        // framework keeps when the fragment is re-created.
        ZQWebFragment fragment = new ZQWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);

        return fragment;
    }

    public void showHomeTab() {
        // Each call builds a fresh fragment object and hands it to showFragment with the tab's
        // tag.
        showFragment(TAB_HOME, new HomeFragment());
    }

    public void showBrandTab() {
        showFragment(TAB_BRAND,new BrandFragment());
    }

    /**
     * When the tab already exists, the existing fragment is moved to sub-tab pos with selectTab
     * and then shown after hiding the rest. Otherwise a new fragment gets pos as its starting tab
     * through setCurrentTab before showFragment adds it.
     */
    public void showInformationTab(int pos) {
        boolean exists = hasFragment(TAB_INFORMATION);
        if (exists) {
            InformationFragment fragment = (InformationFragment) fragmentManager.findFragmentByTag(TAB_INFORMATION);
            fragment.selectTab(pos);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction);
            // commitAllowingStateLoss lets the switch commit even after state is saved, at the
            // cost that this change can be lost if the activity is restored.
            transaction.show(fragment).commitAllowingStateLoss();
        } else {
            InformationFragment fragment = new InformationFragment();
            fragment.setCurrentTab(pos);
            showFragment(TAB_INFORMATION, fragment);
        }
    }

    /**
     * Follows the same reuse-or-create pattern as showInformationTab, for ActivityFragment;
     * MainMenuListener opens it at sub-tab 0.
     */
    public void showActivityTab(int pos) {
        boolean exists = hasFragment(TAB_ACTIVITY);
        if (exists) {
            ActivityFragment fragment = (ActivityFragment) fragmentManager.findFragmentByTag(TAB_ACTIVITY);
            fragment.selectTab(pos);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction);
            transaction.show(fragment).commitAllowingStateLoss();
        } else {
            ActivityFragment fragment = new ActivityFragment();
            fragment.setCurrentTab(pos);
            showFragment(TAB_ACTIVITY, fragment);
        }
    }

    public void showUserCenterTab() {
        showFragment(TAB_USER_CENTER, new UserCenterFragment());
    }

    @Override
    public void onBackPressed()
    {
        // While the welcome image is still showing, back exits the app at once. After MainHandler
        // hides it, back goes through handleBackPress with the app name.
        if (welcomeImage.isShown()) {
            // 退出
            AppHelper.getInstance().exitApp(getApplicationContext());
        } else {
            AppHelper.getInstance().handleBackPress(getApplicationContext(), getResources().getString(R.string.app_name));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A CODE_100 result opens the user-center tab. CODE_110 only marks the first bottom item
        // selected and leaves the shown fragment as it is.
        if (resultCode == ResultCodes.CODE_100) {
            showUserCenterTab();
        } else if (resultCode == ResultCodes.CODE_110.intValue()) {
            updateBottomMenu(1);
        }
    }
}
