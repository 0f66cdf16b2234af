/*
 * Shows a paged, pull-to-refresh single-column list of results from getCourseListByAgency for one
 * agency, and hands taps to CourseIntroductionItemClickListener. Each load runs in
 * CourseIntroductionLoadTask, started by loadData or by CourseIntroductionRefreshListener with the
 * current pageIndex, which then advances. onPostExecute appends the page and closes the refresh
 * indicators. On the first non-empty page it also attaches the adapter. pageIndex and firstLoad
 * are shared state that reset puts back to page 1 and first-load mode.
 */
package com.zq.education.brand.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.zq.base.adapter.CommonAdapter;
import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.education.BaseFragment;
import com.zq.education.R;
import com.zq.education.interfaces.InformationService;
import com.zq.education.interfaces.result.CourseResult;

public class CourseIntroductionFragment extends BaseFragment
{
	private PullToRefreshGridView refreshView;
	private GridView gridView;

	private CommonAdapter<CourseResult.CourseItemResult> adapter;
	
	private InformationService dataService = new InformationService();

	/**
	 * Next 1-based page to request. It is package-visible so other classes in this package can
	 * read and advance it.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * True until a non-empty page is attached to the current grid. It gates loadData and decides
	 * whether a result attaches the adapter or only notifies it.
	 */
	private boolean firstLoad = true;

	private int agencyId;

	public CourseIntroductionFragment()
	{
		super();
	}

	public CourseIntroductionFragment(int agencyId)
	{
		super();
		setAgencyId(agencyId);
		// Kept in the arguments too, for a fragment the system recreates through the no-arg constructor.
		Bundle arguments = new Bundle();
		arguments.putInt("type", agencyId);
		setArguments(arguments);
	}

	/**
	 * Used before a load from the top, so the next request is page 1 and its items go into an
	 * emptied adapter.
	 */
	final void reset()
	{
		pageIndex = 1;
		firstLoad = true;
		if (adapter != null)
			adapter.clear();
	}

	public void setAgencyId(int agencyId)
	{
		this.agencyId = agencyId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.page_tab_fragment_layout,
				container, false);
		// An id from the arguments replaces any id set later through setAgencyId.
		if (getArguments() != null)
			agencyId = getArguments().getInt("type");
		refreshView = (PullToRefreshGridView) view
				.findViewById(R.id.pullToRefreshGridView);
		refreshView.setPullRefreshEnabled(true);
		refreshView.setPullLoadEnabled(true);
		// 设置刷新监听器并处理刷新
		refreshView.setScrollLoadEnabled(true);
		refreshView
				.setOnRefreshListener(new CourseIntroductionRefreshListener(this));

		gridView = refreshView.getRefreshableView();

		// One full-width column with 36 px between rows; no horizontal spacing is set, as a single
		// column needs none.
		gridView.setNumColumns(1);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
		gridView.setVerticalSpacing(36);
		gridView.setOnItemClickListener(new CourseIntroductionItemClickListener(this));

		// A new adapter is made for each view. The first non-empty result attaches it to the grid.
		adapter = new CourseIntroductionAdapter(this,
				getActivity(),
				R.layout.brand_details_activity_gridview_item_1);
		// A recreated view brings a new GridView, so firstLoad must be true again for the next
		// result to attach the adapter.
		// A tab shown before its view existed has page 1 on the way; else start over, loading now if shown.
		if (!visible || !firstLoad)
		{
			reset();
			loadData();
		}
		return view;
	}

	@Override
	protected void loadData()
	{
		// Starts a load only while the tab is visible and nothing is attached yet; later pages
		// come from the refresh listener. The post-increment sends the current page, for example
		// 1, and leaves 2 for the next call.
		if (this.visible && firstLoad)
		{
			new CourseIntroductionLoadTask().execute(pageIndex++, pageSize);
		}

	}

	/**
	 * Non-static, so it reads agencyId and dataService and updates the fragment's views and paging
	 * state. params holds the page index, then the page size.
	 */
	class CourseIntroductionLoadTask extends AsyncTask<Integer, Void, CourseResult>
	{
		@Override
		protected CourseResult doInBackground(Integer... params)
		{
			return dataService.getCourseListByAgency(
					agencyId, params[0], params[1]);
		}

		@Override
		protected void onPostExecute(CourseResult result)
		{
			if (result == null || result.getResults() == null
					|| result.getResults().size() == 0)
			{
				// An empty or failed page marks the end of the data and closes both refresh
				// indicators, whichever gesture started the load.
				refreshView.setHasMoreData(false);
				refreshView.onPullDownRefreshComplete();
				refreshView.onPullUpRefreshComplete();
				if (firstLoad)
				{
					// Nothing is shown yet, so the next load asks for page 1 again.
					pageIndex = 1;
					if (isAdded())
						Toast.makeText(getActivity(), "查询不到数据", Toast.LENGTH_SHORT)
								.show();
				}

				return;
			}
			
			adapter.addItems(result.getResults());

			if (adapter.isEmpty())
				Toast.makeText(getActivity(), "查询不到数据", Toast.LENGTH_SHORT)
						.show();

			// A non-empty page turns loading-more back on, so paging can continue after an earlier
			// end-of-data result.
			refreshView.setHasMoreData(true);
			refreshView.onPullDownRefreshComplete();
			refreshView.onPullUpRefreshComplete();
			if (firstLoad)
			{
				// First page for this grid: attach the adapter and clear firstLoad, so later pages
				// only notify it.
				gridView.setAdapter(adapter);
				firstLoad = false;
			} else
				adapter.notifyDataSetChanged();
		}
	}

}
