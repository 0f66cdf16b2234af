/*
 * Opens the brand detail screen for the tapped item. The item at the tapped position is cast to
 * BrandAgencyItemResult, so the adapter must supply that type, and its Integer id is unboxed with
 * intValue, so it must not be null.
 */
package com.zq.education.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.brand.activity.BrandDetailsActivity;
import com.zq.education.interfaces.result.BrandAgencyResult;

class BrandItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    BrandItemClickListener(BrandFragment fragment) {
        brandFragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BrandAgencyResult.BrandAgencyItemResult brandAgencyItemResult = (BrandAgencyResult.BrandAgencyItemResult) adapterView.getItemAtPosition(position);
        BrandDetailsActivity.start(brandFragment.getActivity(), brandAgencyItemResult.getId().intValue());
    }

    final BrandFragment brandFragment;
}
