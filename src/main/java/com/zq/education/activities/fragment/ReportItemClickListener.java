/*
 * Opens the report details screen for a tapped row. The item at that position is cast to
 * InformationItemResult, so the grid's adapter must hold that type. Its id is passed along with
 * the fragment's activity.
 */
package com.zq.education.activities.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.activities.activity.ActivityReportDetailsActivity;
import com.zq.education.interfaces.result.InformationResult;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityReportFragment fragment;

    ReportItemClickListener(ActivityReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InformationResult.InformationItemResult item = (InformationResult.InformationItemResult) parent.getItemAtPosition(position);
        ActivityReportDetailsActivity.start(fragment.getActivity(), item.getId());
    }
}
