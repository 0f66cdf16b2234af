/*
 * Lists one user's activities page by page in a one-column pull-to-refresh grid. onCreateView
 * reads the user id back from the arguments and hands this fragment to the button, refresh and
 * item listeners. It then builds the adapter, resets paging and starts MyActivitiesTask for the
 * first page. The task fetches through UserService off the UI thread, and showResult appends the
 * page: the first non-empty page attaches the adapter to the grid and later pages only notify it.
 * An empty or missing reply turns off further loading and, if nothing is listed yet, shows the
 * no-data layout.
 */
package com.zq.education.usercenter;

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
import android.widget.Toast;

import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.education.R;
import com.zq.education.interfaces.UserService;
import com.zq.education.interfaces.result.ActivityResult;
import com.zq.education.util.Logger;
import com.zq.base.adapter.CommonAdapter;

/**
 * Tab page that lists the given user's activities in a one-column grid, loading
 * pageSize items per request and adding each page to the same adapter.
 */
public class MyAllActivitiesFragment extends Fragment {
	private UserService api = new UserService();
	private GridView gridView;
	private PullToRefreshGridView refreshGrid;
	/**
	 * page holds the next page number to request, so after the first request from onCreateView it
	 * is 2; pageSize is the item count sent with each request.
	 */
	int page = 1, pageSize = 10;
	private TextView titleView;
	private Button activitiesButton;
	private RelativeLayout noDataLayout;
	private CommonAdapter<ActivityResult.ActivityItemResult> adapter;
	/**
	 * While true, showResult attaches the adapter to the grid instead of notifying it; the first
	 * non-empty page sets it false and resetPaging sets it back.
	 */
	private boolean firstPage = true;
	String userId;

	public MyAllActivitiesFragment() {
	}

	/**
	 * The id is also stored under "type" because onCreateView reads it from the arguments, which
	 * the framework keeps when it recreates the fragment through the no-arg constructor.
	 */
	public MyAllActivitiesFragment(String userId) {
		this.userId = userId;
		Bundle args = new Bundle();
		args.putString("type", userId);
		setArguments(args);
	}

	public CommonAdapter<ActivityResult.ActivityItemResult> getAdapter() {
		return adapter;
	}

	/**
	 * Starts over from page 1 with an empty list; the adapter is null until onCreateView creates
	 * it, hence the check.
	 */
	final void resetPaging() {
		page = 1;
		firstPage = true;
		if (adapter != null)
			adapter.clear();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.page_tab_fragment_layout, container,
				false);
		userId = getArguments().getString("type");

		activitiesButton = (Button) v.findViewById(R.id.btnActivities);
		activitiesButton
				.setOnClickListener(new MyAllActivitiesClickListener(this));
		refreshGrid = (PullToRefreshGridView) v
				.findViewById(R.id.pullToRefreshGridView);
		refreshGrid.setPullRefreshEnabled(true);
		refreshGrid.setPullLoadEnabled(true);
		refreshGrid.setScrollLoadEnabled(true);
		refreshGrid
				.setOnRefreshListener(new MyAllActivitiesRefreshListener(this));
		gridView = refreshGrid.getRefreshableView();
		gridView.setNumColumns(1);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setSelector(new ColorDrawable(0));
		gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
		gridView.setVerticalSpacing(24);
		gridView.setOnItemClickListener(new MyAllActivitiesItemClickListener(
				this));
		// This second call overrides the 24 set above, so rows end up 18 apart.
		gridView.setVerticalSpacing(18);

		noDataLayout = (RelativeLayout) v.findViewById(R.id.layoutNoData);
		noDataLayout.setVisibility(View.GONE);
		titleView = (TextView) v.findViewById(R.id.tv_title);
		adapter = new MyAllActivitiesAdapter(this, getActivity(),
				R.layout.activity_gridview_item_1);
		resetPaging();
		// Arguments go in as strings in the order userId, page, pageSize, status, and loadActivities
		// parses them back. page++ sends 1 and leaves 2 for the next load. The status sent is -1.
		new MyActivitiesTask().execute(userId, page++ + "", pageSize + "", "-1");
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.logDebug("我的活动列表", "onResume");
	}

	class MyActivitiesTask extends AsyncTask<String, Object, ActivityResult> {

		@Override
		protected ActivityResult doInBackground(String... params) {
			return loadActivities(params);
		}

		@Override
		protected void onPostExecute(ActivityResult result) {
			showResult(result);
		}

		/**
		 * Runs on the background thread; each string is parsed back to an int, and one that is not
		 * a number makes Integer.parseInt throw NumberFormatException.
		 */
		protected ActivityResult loadActivities(String... p) {
			int page = Integer.parseInt(p[1]);
			int pageSize = Integer.parseInt(p[2]);
			int status = Integer.parseInt(p[3]);
			return api.getUsersActivity(p[0], page, pageSize, status);
		}

		protected void showResult(ActivityResult result) {
			if (result != null && result.getResults() != null
					&& result.getResults().size() != 0) {
				noDataLayout.setVisibility(View.GONE);
				adapter.addItems(result.getResults());
				// Any non-empty page, even one shorter than pageSize, keeps loading enabled, so
				// only an empty reply ends it.
				refreshGrid.setHasMoreData(true);
				refreshGrid.onPullDownRefreshComplete();
				refreshGrid.onPullUpRefreshComplete();
				if (firstPage) {
					gridView.setAdapter(adapter);
					firstPage = false;
				} else {
					adapter.notifyDataSetChanged();
				}
				if (adapter.getCount() == 0) {
					Toast.makeText(getActivity(), "无数据", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				// The no-data layout appears only when the list is still empty, so an empty later
				// page leaves the loaded rows in place and just stops loading.
				if (adapter != null && adapter.getCount() == 0) {
					noDataLayout.setVisibility(View.VISIBLE);
					titleView
							.setText(R.string.usercenter_my_activities_no_data_label_text);
				}
				refreshGrid.setHasMoreData(false);
				refreshGrid.onPullDownRefreshComplete();
				refreshGrid.onPullUpRefreshComplete();
			}
		}
	}
}
