/*
 * Opens TeacherTalentDetailsActivity for the tapped teacher, passing the id of the item the grid
 * holds at that position and using the fragment's activity to start it.
 */
package com.zq.education.brand.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.brand.activity.TeacherTalentDetailsActivity;
import com.zq.education.interfaces.result.CourseResult;

/**
 * Function:品牌(名师风采)列表项点击监听
 */
class TeacherTalentItemClickListener implements AdapterView.OnItemClickListener {

    final TeacherTalentFragment fragment;

    TeacherTalentItemClickListener(TeacherTalentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the grid's adapter to hold CourseItemResult items.
        CourseResult.CourseItemResult item = (CourseResult.CourseItemResult) parent
                .getItemAtPosition(position);
        TeacherTalentDetailsActivity.start(fragment.getActivity(), item.getId());
    }

}
