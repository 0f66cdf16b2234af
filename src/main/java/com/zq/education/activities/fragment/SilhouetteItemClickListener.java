/*
 * Opens the silhouette details screen for a tapped row. The item at that position is cast to
 * ActivitySketchItemResult, so the grid's adapter must hold that type.
 */
package com.zq.education.activities.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.activities.activity.ActivitySilhouetteDetailsActivity;
import com.zq.education.interfaces.result.ActivitySketchListResult;

class SilhouetteItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySilhouetteFragment fragment;

    SilhouetteItemClickListener(ActivitySilhouetteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivitySketchListResult.ActivitySketchItemResult item = (ActivitySketchListResult.ActivitySketchItemResult) parent.getItemAtPosition(position);
        // The item's id is passed without conversion, together with the fragment's activity.
        ActivitySilhouetteDetailsActivity.start(fragment.getActivity(), item.getId());
    }
}
