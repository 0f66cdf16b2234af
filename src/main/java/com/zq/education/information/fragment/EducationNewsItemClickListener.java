/*
 * Opens the information details screen for a tapped education-news item by passing its id and info
 * type to InformationDetailsActivity.start, with the fragment's host activity as the context.
 */
package com.zq.education.information.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zq.education.information.activity.InformationDetailsActivity;
import com.zq.education.interfaces.result.InformationResult;

/**
 * GridView 上条目点击事件监听器
 */
class EducationNewsItemClickListener implements AdapterView.OnItemClickListener {
	final EducationNewsFragment fragment;

	EducationNewsItemClickListener(EducationNewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The cast holds only while the grid's adapter supplies InformationItemResult objects;
		// otherwise it throws ClassCastException.
		InformationResult.InformationItemResult result = (InformationResult.InformationItemResult)parent.getItemAtPosition(position);
		InformationDetailsActivity.start(fragment.getActivity(), result.getId(), result.getInfoType());
	}
}
