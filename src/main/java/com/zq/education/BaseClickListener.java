/*
 * Serves the back and share buttons of a BaseActivity, which attaches it in bindNavButtons when
 * those views exist.
 */
package com.zq.education;

import android.text.TextUtils;
import android.view.View;

import com.zq.education.util.AppHelper;

// 返回和分享按钮单击事件
class BaseClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.layout_btn_back:
            // Leaves through the application's finishActivity, the same path onKeyDown and exitApp
            // use for back.
            activity.app.finishActivity(activity);
            break;

        case R.id.layout_btn_share:
            // Share does nothing until the activity sets a non-empty shareUrl. shareTitle is
            // passed as it stands.
            if(!TextUtils.isEmpty(activity.shareUrl))
                AppHelper.shareApp(activity, activity.shareUrl, activity.shareTitle);
            break;
        }
    }
}
