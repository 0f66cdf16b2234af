/*
 * Lists education news in a one-column pull-to-refresh grid, fed page by page from
 * InformationService.getNewsList. pageIndex holds the next page to ask for, and firstPage stays
 * true until a non-empty page reaches the screen. resetPaging restores both and clears the
 * adapter. loadData launches a task only when the inherited visible flag and firstPage are both
 * true, and the task hands its result back on the UI thread, where it either attaches the adapter
 * or notifies it of new rows.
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
import com.zq.education.interfaces.result.InformationResult;

/**
 * 教育新闻fragment
 * 
 *
 */
public class EducationNewsFragment extends BaseFragment
{
	private PullToRefreshGridView refreshView;
	private GridView gridView;
	
	private CommonAdapter<InformationResult.InformationItemResult> adapter;
	private InformationService service = new InformationService();
	
	//分页设置
	int pageIndex = 1;
	int pageSize = 10;
	private boolean firstPage = true;

	/**
	 * Can be called before the adapter exists; the null check then skips clearing it.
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
        refreshView.setPullRefreshEnabled(true);
        refreshView.setPullLoadEnabled(true);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(new EducationNewsRefreshListener(this));
        
        gridView = refreshView.getRefreshableView();
        gridView.setNumColumns(1);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
        gridView.setOnItemClickListener(new EducationNewsItemClickListener(this));
        gridView.setVerticalSpacing(20);
        
        adapter = new EducationNewsAdapter(this,getActivity(),R.layout.information_gridview_item_1);
        
        // Must follow the adapter creation above, or a recreated view would keep items from the
        // old one.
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
			// The current value is sent and then incremented, so a pageIndex of 1 requests page 1
			// and leaves the field at 2.
			new EducationNewsLoadTask().execute(pageIndex++, pageSize);
		 }
	}

	class EducationNewsLoadTask extends AsyncTask<Integer, Integer, InformationResult>
    {
		@Override
		protected InformationResult doInBackground(Integer... data)
		{
			return loadPage(data);
		}
		@Override
		protected void onPostExecute(InformationResult result)
		{
			showResult(result);
		}

		protected InformationResult loadPage(Integer... data)
		{
			// Called off the UI thread, with data[0] as the page number and data[1] as the page
			// size.
			return service.getNewsList(data[0], data[1]);
		}
		protected void showResult(InformationResult result)
		{
			if (result == null || result.getResults() == null || result.getResults().size() == 0)
			{
				// An empty, null or failed page turns off further loading and ends both refresh
				// animations so they do not keep spinning.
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
			// New items are added after the existing ones, so later pages grow the list.
			adapter.addItems(result.getResults());
			if (adapter.isEmpty())
			{
				Toast.makeText(getActivity(), "查询不到数据", Toast.LENGTH_SHORT).show();
			}
			
			refreshView.setHasMoreData(true);
			
			refreshView.onPullDownRefreshComplete();
			refreshView.onPullUpRefreshComplete();
			
			// The grid receives the adapter while firstPage is true; afterwards, new pages only
			// notify it.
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
