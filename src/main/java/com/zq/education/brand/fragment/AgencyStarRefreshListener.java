/*
 * Turns pull gestures on AgencyStarFragment's grid into page loads, reading and advancing the
 * fragment's pageIndex.
 */
package com.zq.education.brand.fragment;

import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshBase;

class AgencyStarRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView>
{
	final AgencyStarFragment fragment;

	AgencyStarRefreshListener(AgencyStarFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<GridView> refreshView)
	{
		// Pull-down resets paging first, so it requests page 1 and leaves pageIndex at 2.
		fragment.reset();
		fragment.new AgencyStarLoadTask().execute(fragment.pageIndex++,
				fragment.pageSize);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView)
	{
		// Pull-up requests the next page. Unlike loadData, it does not check visibility or
		// firstLoad.
		fragment.new AgencyStarLoadTask().execute(fragment.pageIndex++,
				fragment.pageSize);
	}

}
