/*
 * Opens the search screen from InformationFragment on any click, with search type 1, so
 * SearchActivity preselects the second entry of its type spinner.
 */
package com.zq.education.fragment;

import android.view.View;

import com.zq.education.home.activity.SearchActivity;

class InformationFragmentSearchListener implements android.view.View.OnClickListener {
    InformationFragmentSearchListener(InformationFragment fragment) {
        informationFragment = fragment;
    }

    public void onClick(View view) {
        SearchActivity.startSearch(informationFragment.getActivity(), Integer.valueOf(1));
    }

    final InformationFragment informationFragment;
}
