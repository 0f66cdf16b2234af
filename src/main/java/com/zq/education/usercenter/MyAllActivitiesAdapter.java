/*
 * Binds each activity record of the user's full activity list to a grid cell. It sets the title,
 * cover image, start and end times and a state badge, and it sizes the cover from the fragment's
 * screen.
 */
package com.zq.education.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.zq.ui.adapter.ViewHolder;
import com.zq.base.adapter.CommonAdapter;
import com.zq.common.util.DimensionUtil;
import com.zq.education.R;
import com.zq.education.interfaces.result.ActivityResult;
import com.zq.education.util.ImageOptionUtils;

class MyAllActivitiesAdapter extends
		CommonAdapter<ActivityResult.ActivityItemResult> {

	final MyAllActivitiesFragment fragment;

	MyAllActivitiesAdapter(MyAllActivitiesFragment fragment, Context context,
			int resId) {
		super(context, resId);
		this.fragment = fragment;
	}

	@Override
	protected void convert(ViewHolder holder, ActivityResult.ActivityItemResult item) {

		holder.setText(R.id.txtTitle, item.getTitle());

		holder.setImage(R.id.imgFace, ImageOptionUtils.createNotPicOptions(item.getFaceImg()));

		// 图片高度按宽度 4:3 的比例计算
		LayoutParams params = holder.getView(R.id.imgFace).getLayoutParams();
		// The height is written into the existing params object, so every bound cell gets the same
		// computed height.
		params.height = DimensionUtil.getScaledHeight(fragment.getActivity(), 0.0f,
				1, 4.0f, 3.0f);

		holder.setText(R.id.txtBeginTime, item.getStartTime());

		holder.setText(R.id.txtEndTime, item.getEndTime());

		holder.setText(R.id.txtState, item.getStrState());

		// Cells are recycled, and a cell hidden by the last branch below would stay hidden, so
		// visibility is reset on each bind.
		holder.getView(R.id.txtState).setVisibility(View.VISIBLE);

		// Each of the three known state labels picks its own badge background. Any other label,
		// including an empty one, hides the badge.
		if (item.getStrState().equals("已结束")) {
			holder.setBackgroundRes(R.id.txtState, R.drawable.icon_biaoqian22x);
		} else if (item.getStrState().equals("进行中")) {
			holder.setBackgroundRes(R.id.txtState, R.drawable.icon_biaoqian2x);
		} else if (item.getStrState().equals("未开始")) {
			holder.setBackgroundRes(R.id.txtState, R.drawable.icon_biaoqian12x);
		} else {
			holder.getView(R.id.txtState).setVisibility(View.GONE);
		}

	}

}
