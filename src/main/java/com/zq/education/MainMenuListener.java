/*
 * Maps 1-based bottom-menu indices to tab switches in MainActivity. Indices 3 and 4 open their
 * tabs at sub-tab 0, and 5 goes through AppHelper.backToMainTab rather than showUserCenterTab. An
 * index outside 1 to 5 does nothing.
 */
package com.zq.education;

import com.zq.common.res.BottomMenuBuilder;
import com.zq.education.util.AppHelper;

class MainMenuListener implements BottomMenuBuilder.OnMenuClickListener {
    final MainActivity activity;

    MainMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick(int index)
    {
        if (index == 1)
            activity.showHomeTab();
        else if (index == 2)
            activity.showBrandTab();
        else if (index == 3)
            activity.showInformationTab(0);
        else if (index == 4)
            activity.showActivityTab(0);
        else if (index == 5)
            AppHelper.backToMainTab(activity);
    }
}
