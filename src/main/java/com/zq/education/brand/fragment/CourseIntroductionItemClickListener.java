/*
 * Opens CourseDetailsActivity for the tapped course, passing the id of the item the grid holds at
 * the tapped position and using the fragment's activity to start it.
 */
package com.zq.education.brand.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.brand.activity.CourseDetailsActivity;
import com.zq.education.interfaces.result.CourseResult;

/**
 * Function:品牌(课程介绍)列表项点击监听
 */
class CourseIntroductionItemClickListener implements AdapterView.OnItemClickListener {

    final CourseIntroductionFragment fragment;

    CourseIntroductionItemClickListener(CourseIntroductionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the grid's adapter to hold CourseItemResult items.
        CourseResult.CourseItemResult item = (CourseResult.CourseItemResult) parent
                .getItemAtPosition(position);
        CourseDetailsActivity.start(fragment.getActivity(), item.getId());
    }

}
