/*
 * Opens the search screen from BrandFragment on any click it receives, with search type 0, which
 * SearchActivity uses to preselect the first entry of its type spinner.
 */
package com.zq.education.fragment;

import android.view.View;

import com.zq.education.home.activity.SearchActivity;

class BrandFragmentSearchListener implements android.view.View.OnClickListener {
    BrandFragmentSearchListener(BrandFragment fragment) {
        brandFragment = fragment;
    }

    public void onClick(View v) {
        SearchActivity.startSearch(brandFragment.getActivity(), Integer.valueOf(0));
    }

    final BrandFragment brandFragment;
}
