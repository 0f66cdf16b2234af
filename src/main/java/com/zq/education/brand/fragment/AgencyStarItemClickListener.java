/*
 * Opens the detail screen for the course tapped in AgencyStarFragment's grid. It passes the
 * fragment's activity and the item's id to AgencyStarDetailsActivity.start.
 */
package com.zq.education.brand.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.brand.activity.AgencyStarDetailsActivity;
import com.zq.education.interfaces.result.CourseResult;

class AgencyStarItemClickListener implements AdapterView.OnItemClickListener
{
	final AgencyStarFragment fragment;

	AgencyStarItemClickListener(AgencyStarFragment fragment)
	{

		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		// The item comes from the grid's adapter, which AgencyStarFragment fills with
		// CourseItemResult entries.
		CourseResult.CourseItemResult item = (CourseResult.CourseItemResult) parent
				.getItemAtPosition(position);
		AgencyStarDetailsActivity.start(fragment.getActivity(), item.getId());
	}
}
