/*
 * Handles the main screen's top buttons: search opens a slide-menu dialog and share calls
 * AppHelper.shareApp with fixed arguments. Any other view id is ignored.
 */
package com.zq.education;

import android.view.View;

import com.zq.common.res.XmlMenuLoader;
import com.zq.education.config.MyApplication;
import com.zq.education.util.AppHelper;
import com.zq.education.util.BottomMenuSelectListener;
import com.zq.education.util.SlideMenuDialog;

// 搜索和分享按钮单击事件
class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // Opens the slide menu from SlideMenu.xml as a dialog using the R.style.Dialog theme.
        case R.id.layout_btn_search:
            // The menu is reloaded from the file on every click, and selections go to a
            // BottomMenuSelectListener built on the application object.
            new SlideMenuDialog(activity, R.style.Dialog, XmlMenuLoader.loadMenus(activity, "SlideMenu.xml"),
                    new BottomMenuSelectListener((MyApplication) activity.getApplication())).showSlideMenu();
            break;

        case R.id.layout_btn_share:
            AppHelper.shareApp(activity, "xx", "xx");
            break;

        default:
            break;
        }
    }
}
