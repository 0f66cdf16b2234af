/*
 * Handles clicks for SearchActivity: the back image finishes the activity, returning to the
 * previous screen, and every other id falls through to the default branch.
 */
package com.zq.education.home.activity;

import android.view.View;

import com.zq.education.R;

class SearchActivityClickListener implements android.view.View.OnClickListener {
    SearchActivityClickListener(SearchActivity activity) {
        searchActivity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.imgBack:
            searchActivity.finish();
            break;

        default:
            break;
        }
    }

    final SearchActivity searchActivity;
}
