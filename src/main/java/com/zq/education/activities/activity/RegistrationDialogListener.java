/*
 * Handles the dialog shown after a successful sign-up. The first button opens the user's activity
 * list and closes the sign-up screen, and the second button only closes it.
 */
package com.zq.education.activities.activity;

import com.zq.education.usercenter.MyActivitiesListActivity;

class RegistrationDialogListener implements com.zq.common.update.DialogButtonListener {
    RegistrationDialogListener(RegistrationActivity.RegistrationTask task) {
        this.task = task;
    }

    final RegistrationActivity.RegistrationTask task;

    @Override
    public void onFirstButtonClick() {
        // The list screen is started before the sign-up screen is finished.
        MyActivitiesListActivity.start(task.activity, task.activity.user.getResults().getId());
        task.activity.app.finishActivity(task.activity);
    }

    @Override
    public void onSecondButtonClick() {
        task.activity.app.finishActivity(task.activity);
    }
}
