/*
 * Lists newly added courses in a one-column pull-to-refresh grid, pulled page by page from
 * InformationService.getRecomInfoList. pageIndex is the next page to request, and firstPage
 * remains true until a non-empty page is on screen; resetPaging restores both and clears the
 * adapter. loadData only starts a task while the inherited visible flag and firstPage are both
 * true. The task returns its result on the UI thread, where the adapter is either attached to the
 * grid or told that rows were added.
 */
package com.zq.education.information.fragment;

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

/**
 * 最新课程fragment
 * 
 *
 */
public class NewCoursesFragment extends BaseFragment
{
	private PullToRefreshGridView refreshView;
	private GridView gridView;
	private CommonAdapter<CourseResult.CourseItemResult> adapter;
	private InformationService service = new InformationService();
	
	//分页设置
	int pageIndex = 1;
	int pageSize = 10;
	private boolean firstPage = true;

	/**
	 * If called before onCreateView, the adapter is still null and only the paging fields change.
	 */
	final void resetPaging()
	{
		pageIndex = 1;
		firstPage = true;
		if (adapter != null)
		{
			adapter.clear();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.page_tab_fragment_layout, container,false); 
        refreshView = (PullToRefreshGridView) view.findViewById(R.id.pullToRefreshGridView);
        gridView = refreshView.getRefreshableView();

        adapter = new NewCoursesAdapter(this, getActivity(),R.layout.information_gridview_item_2);
        
        refreshView.setOnRefreshListener(new NewCoursesRefreshListener(this));
        
        gridView.setNumColumns(1);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
        gridView.setOnItemClickListener(new NewCoursesItemClickListener(this));
        gridView.setVerticalSpacing(20);
        
        refreshView.setPullRefreshEnabled(true);
        refreshView.setPullLoadEnabled(true);
        refreshView.setScrollLoadEnabled(true);
        
        // Called after the adapter exists, so a recreated view starts at page 1 with no stale
        // items.
        // A tab shown before its view existed has page 1 on the way; else start over, loading now if shown.
        if (!visible || !firstPage)
        {
            resetPaging();
            loadData();
        }
        
		return view;
	}

	@Override
	protected void loadData()
	{
		 if(visible && firstPage){
			 // Uses the current index and then increments it, so from 1 the request is for page 1
			 // and pageIndex ends at 2.
			 new NewCoursesLoadTask().execute(pageIndex++, pageSize);
		 }
	}

	
	class NewCoursesLoadTask extends AsyncTask<Integer, Integer, CourseResult>
    {
		@Override
		protected CourseResult doInBackground(Integer... data)
		{
			return loadPage(data);
		}
		@Override
		protected void onPostExecute(CourseResult result)
		{
			showResult(result);
		}

		protected CourseResult loadPage(Integer... data)
		{
			// Runs in the background with data[0] as the page number and data[1] as the page size.
			return service.getRecomInfoList(data[0], data[1]);
		}
		protected void showResult(CourseResult result)
		{
			if (result == null || result.getResults() == null || result.getResults().size() == 0)
			{
				// A null or empty page disables further loading and finishes both pull indicators
				// so neither keeps spinning.
				refreshView.setHasMoreData(false);
				
				refreshView.onPullDownRefreshComplete();
				refreshView.onPullUpRefreshComplete();
				
				if (firstPage)
				{
					// Nothing is shown yet, so the next load asks for page 1 again.
					pageIndex = 1;
					if (isAdded())
						Toast.makeText(getActivity(), "查询不到数据", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			
			// Adds the new page after the rows already held, so the list grows page by page.
			adapter.addItems(result.getResults());
			if (adapter.isEmpty())
			{
				Toast.makeText(getActivity(), "查询不到数据", Toast.LENGTH_SHORT).show();
			}
			
			refreshView.setHasMoreData(true);
			refreshView.onPullDownRefreshComplete();
			refreshView.onPullUpRefreshComplete();
			
			// The adapter goes onto the grid while firstPage is true; subsequent pages refresh it
			// through notifyDataSetChanged.
			if (firstPage)
			{
				gridView.setAdapter(adapter);
				firstPage = false;
			}
			else
			{
				adapter.notifyDataSetChanged();
			}
		}
    }

	
}
