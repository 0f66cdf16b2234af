/*
 * Fills one grid cell of the teacher showcase list: the item's title and subtitle go to the name
 * and title text views, and the face image view is sized as a square before the image is loaded
 * into it.
 */
package com.zq.education.brand.fragment;

import android.content.Context;

import com.zq.common.util.DimensionUtil;
import com.zq.education.R;
import com.zq.education.interfaces.result.CourseResult;
import com.zq.education.util.ImageOptionUtils;
import com.zq.base.adapter.CommonAdapter;
import com.zq.ui.adapter.ViewHolder;

/**
 * Function:品牌(名师风采)列表项适配器
 */
class TeacherTalentAdapter extends CommonAdapter<CourseResult.CourseItemResult> {

    final TeacherTalentFragment fragment;

    TeacherTalentAdapter(TeacherTalentFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder helper, CourseResult.CourseItemResult item) {
        helper.setText(R.id.txtTeacherName, item.getTitle());
        int width = DimensionUtil.dipToPx(fragment.getActivity(), 126.0F);
        // The side comes from getScaledHeight over a 126dp width with 3, 1.0 and 1.0 passed
        // through, and the same height is given for both dimensions of setSize, so the image view
        // is always square.
        int height = DimensionUtil.getScaledHeight(fragment.getActivity(), width, 3, 1.0F, 1.0F);
        helper.setSize(R.id.imgFace, height, height);
        helper.setImage(R.id.imgFace, ImageOptionUtils.createNotPicOptions(item.getFaceImg()));
        helper.setText(R.id.txtTeacherTitle, item.getSubtitle());
    }

}
