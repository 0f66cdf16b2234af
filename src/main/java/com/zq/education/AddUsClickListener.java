/*
 * Handles the About-page title-bar buttons. Back goes through the activity's closeActivity, and
 * share sends the current page's sourceUrl and sourceName to AppHelper.shareApp.
 */
package com.zq.education;

import android.text.TextUtils;
import android.view.View;

import com.zq.education.fragment.ZQWebFragment;
import com.zq.education.util.AppHelper;

class AddUsClickListener implements View.OnClickListener {
    final AddUsActivity activity;

    AddUsClickListener(AddUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_btn_back:
                activity.closeActivity();
                break;

            case R.id.layout_btn_share:
                // The tab strip's position indexes the fragments list, which the adapter filled in
                // title order, so position 1 picks the "薪酬福利" page's fragment.
                int currentPosition = activity.tabStrip.getCurrentPosition();
                ZQWebFragment fragment = activity.fragments.get(currentPosition);
                if(fragment != null) {
                    String sourceUrl = fragment.sourceUrl;
                    String sourceName = fragment.sourceName;
                    // Nothing is shared while the page's sourceUrl is null or empty.
                    if(!TextUtils.isEmpty(sourceUrl))
                        AppHelper.shareApp(activity, sourceUrl, sourceName);
                }
                break;
        }
    }
}
