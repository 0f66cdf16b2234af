/*
 * Opens the search screen from ActivityFragment when the view with id imgSearch is clicked,
 * passing 2 so SearchActivity preselects the third spinner entry; other ids are ignored.
 */
package com.zq.education.fragment;

import android.view.View;

import com.zq.education.R;
import com.zq.education.home.activity.SearchActivity;

class ActivityFragmentSearchListener implements android.view.View.OnClickListener {
    ActivityFragmentSearchListener(ActivityFragment fragment) {
        activityFragment = fragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.imgSearch:
            SearchActivity.startSearch(activityFragment.getActivity(), Integer.valueOf(2));
            break;
        }
    }

    final ActivityFragment activityFragment;
}
