/*
 * Opens CourseMienDetailsActivity for the tapped item, passing the id of the item the grid holds
 * at the tapped position and using the fragment's activity to start it.
 */
package com.zq.education.brand.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.brand.activity.CourseMienDetailsActivity;
import com.zq.education.interfaces.result.CourseResult;

/**
 * Function:品牌(课程风采)列表项点击监听
 */
class CourseMienItemClickListener implements AdapterView.OnItemClickListener {

    final CourseMienFragment fragment;

    CourseMienItemClickListener(CourseMienFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the grid's adapter to hold CourseItemResult items.
        CourseResult.CourseItemResult item = (CourseResult.CourseItemResult) parent
                .getItemAtPosition(position);
        CourseMienDetailsActivity.start(fragment.getActivity(), item.getId());
    }

}
