/*
 * Binds one hot-course item to a grid cell: convert sets the face image from ImageOptionUtils
 * options and fills the text views for course name, create time and lecturer.
 */
package com.zq.education.information.fragment;

import android.content.Context;

import com.zq.base.adapter.CommonAdapter;
import com.zq.ui.adapter.ViewHolder;
import com.zq.education.R;
import com.zq.education.interfaces.result.CourseResult;
import com.zq.education.util.ImageOptionUtils;

/**
 * 热门课程 数据适配器 CourseResult
 */
class HotCoursesAdapter extends CommonAdapter<CourseResult.CourseItemResult> {
	final HotCoursesFragment fragment;

	HotCoursesAdapter(HotCoursesFragment fragment, Context ctx,
			int itemLayoutResId) {
		super(ctx, itemLayoutResId);
		this.fragment = fragment;
	}

	@Override
	protected void convert(ViewHolder helper, CourseResult.CourseItemResult item) {
		// All four views are set on each call, so a reused cell never keeps an earlier course's
		// image or text.
		helper.setImage(R.id.imgFace, ImageOptionUtils.createNotPicOptions(item
				.getFaceImg()));
		helper.setText(R.id.txtCourseName, item.getTitle());
		helper.setText(R.id.txtDate, item.getCreateTime());
		helper.setText(R.id.txtLecturerName, item.getLecturer());
	}
}
