/*
 * Opens ActivityDetailsActivity for a tapped row of ActivitySpecialFragment's grid, using the
 * tapped item's id.
 */
package com.zq.education.activities.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.activities.activity.ActivityDetailsActivity;
import com.zq.education.interfaces.result.ActivityResult;

class SpecialItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySpecialFragment fragment;

    SpecialItemClickListener(ActivitySpecialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityResult.ActivityItemResult item = (ActivityResult.ActivityItemResult) parent.getItemAtPosition(position);
        // The item's id is a string parsed here to an int, so an id that is not numeric throws
        // NumberFormatException when the row is tapped.
        ActivityDetailsActivity.start(fragment.getActivity(), Integer.parseInt(item.getId()));
    }
}
