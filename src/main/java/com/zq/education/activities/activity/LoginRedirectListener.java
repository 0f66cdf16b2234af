/*
 * Dialog button handler for the activity details screen: the first button clears the stored login
 * state and then opens the login screen, and the second button does nothing.
 */
package com.zq.education.activities.activity;

import android.content.Intent;

import com.zq.education.usercenter.LoginWoShareActivity;
import com.zq.education.util.AppHelper;

class LoginRedirectListener implements com.zq.common.update.DialogButtonListener {
    LoginRedirectListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    final ActivityDetailsActivity activity;

    @Override
    public void onFirstButtonClick() {
        AppHelper.clearLoginState(activity, false);
        Intent intent = new Intent(activity, LoginWoShareActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onSecondButtonClick() {
    }
}
