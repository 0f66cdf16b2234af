/*
 * Shows one user's activities in a single-column pull-to-refresh grid, one page at a time.
 * onCreateView reads userId from the fragment arguments, builds the views and adapter, resets
 * paging and starts LoadActivitiesTask for page 1 with status 1. The task calls UserService on a
 * background thread and then, on the UI thread, appends the rows to the shared adapter or shows
 * the no-data layout. pageIndex, isFirstLoad and adapter are shared between resetPaging,
 * onCreateView and the task.
 */
package com.zq.education.usercenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.education.R;
import com.zq.education.interfaces.UserService;
import com.zq.education.interfaces.result.ActivityResult;
import com.zq.education.interfaces.result.ActivityResult.ActivityItemResult;
import com.zq.base.adapter.CommonAdapter;

public class CurrentActivitiesFragment extends Fragment {

	private TextView titleView;
	private PullToRefreshGridView refreshGridView;
	private RelativeLayout layoutNodata;
	private GridView gridView;
	private Button btnAllActivities;
	
	private UserService api = new UserService();
	private CommonAdapter<ActivityItemResult> adapter;
	/**
	 * This is the next page to request. onCreateView posts pageIndex++ so page 1 is sent and 2
	 * remains.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * While true, the next non-empty result attaches the adapter to the grid instead of only
	 * notifying it.
	 */
	private boolean isFirstLoad = true;
	String userId;
	
	public CurrentActivitiesFragment(){
	}
	
	/**
	 * Also puts userId into the arguments Bundle, so a fragment rebuilt through the no-arg
	 * constructor still gets it back in onCreateView.
	 */
	public CurrentActivitiesFragment(String userId){
		this.userId = userId;
		Bundle args = new Bundle();
		args.putString("userId", userId);
		setArguments(args);
	}
	
	public CommonAdapter<ActivityItemResult> getAdapter(){
		return adapter;
	}
	
	/**
	 * Rewinds to page 1 and re-arms isFirstLoad, so the next results are attached to the grid
	 * again. It clears existing rows and does nothing to the adapter if it is still null.
	 */
	final void resetPaging(){
		pageIndex = 1;
		isFirstLoad = true;
		if(adapter != null){
			adapter.clear();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_tab_fragment_layout, container, false);
		// getArguments() is null if the no-arg constructor was used without setArguments, and this
		// call would then throw.
		userId = getArguments().getString("userId");
		
		btnAllActivities = (Button)view.findViewById(R.id.btnActivities);
		btnAllActivities.setOnClickListener(new CurrentActivitiesClickListener(this));
		refreshGridView = (PullToRefreshGridView)view.findViewById(R.id.pullToRefreshGridView);
		refreshGridView.setPullRefreshEnabled(true);
		refreshGridView.setPullLoadEnabled(true);
		refreshGridView.setScrollLoadEnabled(true);
		refreshGridView.setOnRefreshListener(new CurrentActivitiesRefreshListener(this));
		
		gridView = refreshGridView.getRefreshableView();
		// A single stretched column makes the grid behave like a vertical list.
		gridView.setNumColumns(1);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
		gridView.setVerticalSpacing(24);
		gridView.setOnItemClickListener(new ActivityItemClickListener(this));
		
		layoutNodata = (RelativeLayout)view.findViewById(R.id.layoutNoData);
		titleView = (TextView)view.findViewById(R.id.tv_title);
		layoutNodata.setVisibility(View.GONE);
		// The adapter is created here but only set on the grid once the first page comes back
		// non-empty.
		adapter = new ActivityItemAdapter(this,this.getActivity(), R.layout.activity_gridview_item_1);
		resetPaging();
		// 加载活动列表
		new LoadActivitiesTask().execute(userId, pageIndex++ + "",
				pageSize + "", 1 + "");
		
		return view;
	}
	
	/**
	 * Runs the fetch off the UI thread, then updates views in onPostExecute. Parameters are
	 * userId, page index, page size and status, all as strings.
	 */
	class LoadActivitiesTask extends AsyncTask<String, Void, Object> {

		@Override
		protected Object doInBackground(String... params) {
			return loadActivities(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showActivities((ActivityResult) result);
		}

		/**
		 * Parses the string parameters back to ints. A non-numeric value throws
		 * NumberFormatException on the background thread.
		 */
		protected ActivityResult loadActivities(String... params) {

			int pageIndex = Integer.parseInt(params[1]);
			int pageSize = Integer.parseInt(params[2]);
			int status = Integer.parseInt(params[3]);
			return api.getUsersActivity(params[0], pageIndex, pageSize,
					status);
		}

		/**
		 * A null reply, null results or an empty page all count as no more data. The no-data label
		 * appears only if the adapter is still empty, so a short last page keeps the rows already
		 * loaded.
		 */
		protected void showActivities(ActivityResult result) {
			if (result == null || result.getResults() == null
					|| result.getResults().size() == 0) {
				if (adapter != null && adapter.getCount() == 0) {
					layoutNodata.setVisibility(View.VISIBLE);
					titleView.setText(R.string.usercenter_current_activities_no_data_label_text);
				}
				// Both pull states are completed on either path, so neither the header nor the
				// footer stays in its loading state.
				refreshGridView.setHasMoreData(false);
				refreshGridView.onPullDownRefreshComplete();
				refreshGridView.onPullUpRefreshComplete();
				return;
			}
			layoutNodata.setVisibility(View.GONE);
			adapter.addItems(result.getResults());
			refreshGridView.setHasMoreData(true);
			refreshGridView.onPullDownRefreshComplete();
			refreshGridView.onPullUpRefreshComplete();
			// First page: attach the adapter. Later pages: the adapter is already attached, so
			// notifying it is enough.
			if (isFirstLoad) {
				gridView.setAdapter(adapter);
				isFirstLoad = false;
			} else {
				adapter.notifyDataSetChanged();
			}
		}

	}
	
}
