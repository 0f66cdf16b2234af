/*
 * Lists teacher-guide information in a one-column pull-to-refresh grid, loaded page by page. Each
 * page goes through LoadInformationTask, which fetches off the UI thread and shows the result on
 * it. loadData starts the first page and the refresh listener starts the rest. The fragment shares
 * pageIndex, pageSize, firstLoad and the adapter with that listener, and firstLoad decides whether
 * a result attaches the adapter or only notifies it.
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

public class TeacherGuideFragment extends BaseFragment {

	private PullToRefreshGridView refreshView;
	private GridView gridView;
	private CommonAdapter<InformationResult.InformationItemResult> adapter;
	private InformationService api = new InformationService();
	/**
	 * Post-incremented at each request: after resetPaging the request asks for page 1 and leaves 2.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	private boolean firstLoad = true;
	
	final void resetPaging() {
		pageIndex = 1;
		firstLoad = true;
		// The adapter stays null until onCreateView builds it, hence the check.
		if (adapter != null)
			adapter.clear();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_tab_fragment_layout, container, false);
		refreshView = (PullToRefreshGridView) view.findViewById(R.id.pullToRefreshGridView);
		gridView = refreshView.getRefreshableView();

		adapter = new TeacherGuideAdapter(this, getActivity(), R.layout.information_gridview_item_1);
		refreshView.setOnRefreshListener(new TeacherGuideRefreshListener(this));
		gridView.setNumColumns(1);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
		gridView.setOnItemClickListener(new TeacherGuideItemClickListener(this));
		gridView.setVerticalSpacing(20);
		refreshView.setPullRefreshEnabled(true);
		refreshView.setPullLoadEnabled(true);
		refreshView.setScrollLoadEnabled(true);
		
		// A tab shown before its view existed has page 1 on the way; else start over, loading now if shown.
		if (!visible || !firstLoad) {
			// If the tab is hidden, loadData then does nothing. If it is shown, firstLoad is now
			// true, so loadData requests page 1.
			resetPaging();
			loadData();
		}
		return view;
	}
	
	@Override
	protected void loadData() {
		// Sends a request only for the first page while the tab is visible. Once firstLoad is
		// false, later calls do nothing and further pages come from the refresh listener.
		if (visible && firstLoad)
			new LoadInformationTask().execute(new Integer[] {
					pageIndex++, pageSize });
	}
	
	/**
	 * With the raw AsyncTask, the Integer[] given to execute is itself the varargs array, so the
	 * cast in doInBackground holds. Passing separate Integer arguments would build an Object[] and
	 * fail that cast.
	 */
	class LoadInformationTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return requestPage((Integer[]) params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			showResult((InformationResult) result);
		}

		protected InformationResult requestPage(Integer... integers) {
			// integers[0] is the page index and integers[1] the page size, for example {1, 10}
			// right after a reset.
			return api.getType3List(integers[0], integers[1]);
		}
		
		protected void showResult(InformationResult result) {
			// A null result, a null list and an empty list all count as no more data, and each
			// ends both refresh indicators.
			if(result==null||result.getResults()==null||result.getResults().size()==0){
				refreshView.setHasMoreData(false);
				refreshView.onPullDownRefreshComplete();
				refreshView.onPullUpRefreshComplete();
				if(firstLoad){
					// Nothing is shown yet, so the next load asks for page 1 again.
					pageIndex = 1;
					// getActivity is null once the fragment is detached, so the toast is skipped
					// then.
					if(isAdded())
						Toast.makeText(getActivity(), "查询不到数据", Toast.LENGTH_SHORT).show();
				}
				
			}else{
				adapter.addItems(result.getResults());
				if(adapter.isEmpty())
					Toast.makeText(getActivity(), "查询不到数据", Toast.LENGTH_SHORT).show();
				refreshView.setHasMoreData(true);
				refreshView.onPullDownRefreshComplete();
				refreshView.onPullUpRefreshComplete();
				// The first page after resetPaging attaches the adapter; later pages just notify it.
				if (firstLoad) {
					gridView.setAdapter(adapter);
					firstLoad = false;
				} else
					adapter.notifyDataSetChanged();
			}
		}
	}
}
