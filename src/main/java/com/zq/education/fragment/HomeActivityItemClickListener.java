/*
 * Opens the details screen for the activity entry tapped in a HomeFragment list.
 */
package com.zq.education.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.activities.activity.ActivityDetailsActivity;
import com.zq.education.interfaces.result.ActivityResult;

class HomeActivityItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ActivityResult.ActivityItemResult activityItemResult = (ActivityResult.ActivityItemResult) adapterView.getItemAtPosition(position);
        // The id arrives as a String and is parsed here; a null or non-numeric id makes parseInt
        // throw NumberFormatException.
        int activityId = Integer.parseInt(activityItemResult.getId());
        ActivityDetailsActivity.start(homeFragment.getActivity(), activityId);
    }

    HomeActivityItemClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    final HomeFragment homeFragment;
}
