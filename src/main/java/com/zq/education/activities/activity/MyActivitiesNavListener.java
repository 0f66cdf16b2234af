/*
 * Dialog button handler tied to a sign-up task of the details screen. Only the second button acts:
 * it opens the activity list for the current user's id.
 */
package com.zq.education.activities.activity;

import com.zq.education.usercenter.MyActivitiesListActivity;

class MyActivitiesNavListener implements com.zq.common.update.DialogButtonListener {
    MyActivitiesNavListener(ActivityDetailsActivity.SignUpTask task) {
        this.task = task;
    }

    final ActivityDetailsActivity.SignUpTask task;

    @Override
    public void onFirstButtonClick() {
    }

    @Override
    public void onSecondButtonClick() {
        // The id is read through the task's activity at click time, so currentUser and its results
        // must be non-null then.
        MyActivitiesListActivity.start(task.activity, task.activity.currentUser.getResults().getId());
    }
}
