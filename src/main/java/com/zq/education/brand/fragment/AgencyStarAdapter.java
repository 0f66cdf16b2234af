/*
 * Fills each cell of AgencyStarFragment's grid with a course title and a cover image. It sets the
 * image height through DimensionUtil.getScaledHeight, using a width worked out from the fragment's
 * column count and spacing.
 */
package com.zq.education.brand.fragment;

import android.content.Context;

import com.zq.base.adapter.CommonAdapter;
import com.zq.ui.adapter.ViewHolder;
import com.zq.common.util.DimensionUtil;
import com.zq.education.R;
import com.zq.education.interfaces.result.CourseResult;
import com.zq.education.util.ImageOptionUtils;

class AgencyStarAdapter extends CommonAdapter<CourseResult.CourseItemResult>
{
	/**
	 * Kept to reach the fragment's activity for the dp-to-px conversion in convert.
	 */
	final AgencyStarFragment fragment;

	AgencyStarAdapter(AgencyStarFragment fragment, Context context,
			int id)
	{
		super(context, id);
		this.fragment = fragment;
	}

	@Override
	protected void convert(ViewHolder helper, CourseResult.CourseItemResult item)
	{
		helper.setText(R.id.txtAgencyName, item.getTitle());
		helper.setImage(R.id.imgFace,
				ImageOptionUtils.createNotPicOptions(item
						.getFaceImg()));

		// The 2 and the 24 repeat AgencyStarFragment's column count and horizontal spacing. If 68
		// dp converts to 136 px, usedWidth is 160.
		int columns = 2, usedWidth = DimensionUtil.dipToPx(fragment.getActivity(), 68.0F) + 24;
		// Runs on every bind, so a recycled cell gets its height set again; the 4 and 3 are passed
		// to getScaledHeight unchanged.
		helper.getView(R.id.imgFace)
				.getLayoutParams().height = DimensionUtil.getScaledHeight(
				context, usedWidth, columns,
				4, 3);
	}
}
