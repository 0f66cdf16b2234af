/*
 * Opens the information details screen for a tapped teacher-guide item by passing its id and info
 * type to InformationDetailsActivity.start, with the fragment's host activity as the context.
 */
package com.zq.education.information.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.information.activity.InformationDetailsActivity;
import com.zq.education.interfaces.result.InformationResult;

class TeacherGuideItemClickListener implements AdapterView.OnItemClickListener {
	final TeacherGuideFragment fragment;

	TeacherGuideItemClickListener(TeacherGuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The cast assumes the grid's adapter supplies InformationItemResult objects; any other
		// item type throws ClassCastException.
		InformationResult.InformationItemResult result = (InformationResult.InformationItemResult)parent.getItemAtPosition(position);
		InformationDetailsActivity.start(fragment.getActivity(), result.getId(), result.getInfoType());
	}
}
