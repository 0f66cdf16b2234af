/*
 * Binds one teacher-guide information item to a grid cell: convert writes the title and create
 * time into two text views and gives the image view the options that ImageOptionUtils builds from
 * the face image.
 */
package com.zq.education.information.fragment;

import android.content.Context;

import com.zq.base.adapter.CommonAdapter;
import com.zq.ui.adapter.ViewHolder;
import com.zq.education.R;
import com.zq.education.interfaces.result.InformationResult;
import com.zq.education.util.ImageOptionUtils;

/**
 * 教师指导 数据适配器
 *
 */
class TeacherGuideAdapter extends CommonAdapter<InformationResult.InformationItemResult> {
	final TeacherGuideFragment fragment;
	TeacherGuideAdapter(TeacherGuideFragment fragment, Context ctx, int itemLayoutResId) {
		super(ctx, itemLayoutResId);
		this.fragment = fragment;
	}
	
	@Override
	protected void convert(ViewHolder helper, InformationResult.InformationItemResult item) {
		// All three views are set on every call, so a reused cell keeps nothing from a previous
		// item.
		helper.setText(R.id.txtTitle, item.getTitle());
		helper.setImage(R.id.imgFace, ImageOptionUtils.createNotPicOptions(item.getFaceImg()));
		helper.setText(R.id.txtDate, item.getCreateTime());
	}
}
