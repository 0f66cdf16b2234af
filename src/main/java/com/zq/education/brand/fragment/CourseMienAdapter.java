/*
 * Fills one grid cell of the course style list with the course title and face image, and sets the
 * image view's height from DimensionUtil.getScaledHeight each time an item is bound.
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
 * Function:品牌(课程风采)列表项适配器
 */
class CourseMienAdapter extends CommonAdapter<CourseResult.CourseItemResult> {

    final CourseMienFragment fragment;

    CourseMienAdapter(CourseMienFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder helper, CourseResult.CourseItemResult item) {
        helper.setText(R.id.txtCourseName, item.getTitle());
        helper.setImage(R.id.imgFace, ImageOptionUtils.createNotPicOptions(item.getFaceImg()));
        // The height is recomputed for every item from 68dp converted to pixels plus 24, with 2,
        // 4.0 and 3.0 passed through, and is written straight into the view's existing layout
        // params, so it applies on the next layout pass.
        helper.getView(R.id.imgFace).getLayoutParams().height = DimensionUtil.getScaledHeight(context, DimensionUtil
                .dipToPx(fragment.getActivity(), 68.0F) + 24, 2, 4.0F, 3.0F);
    }

}
