/*
 * Fills one grid cell of the course introduction list from a CourseItemResult: title, creation
 * time and lecturer go to text views, and the face image is loaded with the options built by
 * ImageOptionUtils.createNotPicOptions.
 */
package com.zq.education.brand.fragment;

import android.content.Context;

import com.zq.education.R;
import com.zq.education.interfaces.result.CourseResult;
import com.zq.education.util.ImageOptionUtils;
import com.zq.base.adapter.CommonAdapter;
import com.zq.ui.adapter.ViewHolder;

/**
 * Function:品牌(课程介绍)列表项适配器
 */
class CourseIntroductionAdapter extends CommonAdapter<CourseResult.CourseItemResult> {

    final CourseIntroductionFragment fragment;

    CourseIntroductionAdapter(CourseIntroductionFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    /**
     * All four views are written on every call, so a cell never keeps text or an image from an
     * item bound to it earlier.
     */
    @Override
    protected void convert(ViewHolder helper, CourseResult.CourseItemResult item) {
        helper.setText(R.id.txtCourseName, item.getTitle());
        helper.setImage(R.id.imgFace, ImageOptionUtils.createNotPicOptions(item.getFaceImg()));
        helper.setText(R.id.txtDate, item.getCreateTime());
        helper.setText(R.id.txtLecturerName, item.getLecturer());
    }

}
