package com.zq.education.activities.activity;

import com.zq.education.usercenter.MyActivitiesListActivity;

/**
 * Only the second button acts. It opens the list of the current user's activities, reading the
 * user id at click time.
 */
class MyActivitiesNavListener implements com.zq.common.update.DialogButtonListener {
    MyActivitiesNavListener(ActivityDetailsActivity.SignUpTask detailsRef) {
        this.detailsRef = detailsRef;
    }

    final ActivityDetailsActivity.SignUpTask detailsRef;

    @Override
    public void onFirstButtonClick() {
    }

    @Override
    public void onSecondButtonClick() {
        MyActivitiesListActivity.start(detailsRef.activity, detailsRef.activity.currentUser.getResults().getId());
    }
}
