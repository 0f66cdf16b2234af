/*
 * Lists one user's past activities page by page in a one-column pull-to-refresh grid. onCreateView
 * reads the user id back from the arguments, wires this fragment into its own click, refresh and
 * item listeners, builds PastActivitiesAdapter, resets paging and starts PastActivitiesTask for
 * page 1. The task fetches through UserService off the UI thread, and showResult appends each
 * non-empty page, attaching the adapter to the grid on the first one. An empty or missing reply
 * stops loading and shows the no-data layout if the list is empty.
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

import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.education.R;
import com.zq.education.interfaces.UserService;
import com.zq.education.interfaces.result.ActivityResult;
import com.zq.base.adapter.CommonAdapter;

/**
 * Works like MyAllActivitiesFragment, but it requests status 2 and its button uses
 * PastActivitiesClickListener.
 */
public class PastActivitiesFragment extends Fragment {
	private UserService api = new UserService();
	private GridView gridView;
	private PullToRefreshGridView refreshGrid;
	/**
	 * page is the next page to request: the page++ in onCreateView sends 1 and leaves 2. pageSize
	 * is the item count per request.
	 */
	int page = 1, pageSize = 10;
	private TextView titleView;
	private Button activitiesButton;
	private RelativeLayout noDataLayout;
	/**
	 * While true, showResult sets the adapter on the grid rather than calling
	 * notifyDataSetChanged; the first non-empty page clears it and resetPaging sets it again.
	 */
	private boolean firstPage = true;

	public CommonAdapter<ActivityResult.ActivityItemResult> getAdapter() {
		return adapter;
	}

	/**
	 * Back to page 1 with an empty list; the null check covers calls made before onCreateView
	 * builds the adapter.
	 */
	final void resetPaging() {
		page = 1;
		firstPage = true;
		if (adapter != null)
			adapter.clear();
	}

	String userId;
	private CommonAdapter<ActivityResult.ActivityItemResult> adapter;

	public PastActivitiesFragment() {
	}

	/**
	 * Storing the id under "type" lets it survive recreation, since onCreateView reads it from the
	 * arguments, not from the field.
	 */
	public PastActivitiesFragment(String userId) {
		this.userId = userId;
		Bundle args = new Bundle();
		args.putString("type", userId);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.page_tab_fragment_layout, container,
				false);
		userId = getArguments().getString("type");

		activitiesButton = (Button) v.findViewById(R.id.btnActivities);
		activitiesButton.setOnClickListener(new PastActivitiesClickListener(this));
		refreshGrid = (PullToRefreshGridView) v
				.findViewById(R.id.pullToRefreshGridView);
		refreshGrid.setPullRefreshEnabled(true);
		refreshGrid.setPullLoadEnabled(true);
		refreshGrid.setScrollLoadEnabled(true);
		refreshGrid
				.setOnRefreshListener(new PastActivitiesRefreshListener(this));
		gridView = refreshGrid.getRefreshableView();
		gridView.setNumColumns(1);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setSelector(new ColorDrawable(0));
		gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
		// Rows are spaced 24 apart here, and no later call in this method changes that.
		gridView.setVerticalSpacing(24);
		gridView.setOnItemClickListener(new PastActivitiesItemClickListener(
				this));
		noDataLayout = (RelativeLayout) v.findViewById(R.id.layoutNoData);
		titleView = (TextView) v.findViewById(R.id.tv_title);

		// The no-data layout stays hidden until a load finds nothing, so it does not cover the
		// grid while the first page loads.
		noDataLayout.setVisibility(View.GONE);

		adapter = new PastActivitiesAdapter(this, getActivity(),
				R.layout.activity_gridview_item_1);
		resetPaging();
		// Arguments in the order userId, page, pageSize, status, parsed back to ints in
		// loadActivities. The status is 2 here, and page++ sends 1.
		new PastActivitiesTask().execute(userId, page++ + "", pageSize + "", "2");
		return v;
	}

	class PastActivitiesTask extends AsyncTask<String, Object, ActivityResult> {

		@Override
		protected ActivityResult doInBackground(String... params) {
			return loadActivities(params);
		}

		@Override
		protected void onPostExecute(ActivityResult result) {
			showResult(result);
		}

		protected ActivityResult loadActivities(String... p) {
			int page = Integer.parseInt(p[1]);
			int pageSize = Integer.parseInt(p[2]);
			int status = Integer.parseInt(p[3]);
			return api.getUsersActivity(p[0], page, pageSize, status);
		}

		/**
		 * Runs on the UI thread with the reply from loadActivities.
		 */
		protected void showResult(ActivityResult result) {
			if (result != null && result.getResults() != null
					&& result.getResults().size() != 0) {
				noDataLayout.setVisibility(View.GONE);

				adapter.addItems(result.getResults());
				// Loading stays enabled after any non-empty page, so the next pull-up asks again;
				// only an empty reply switches it off.
				refreshGrid.setHasMoreData(true);
				refreshGrid.onPullDownRefreshComplete();
				refreshGrid.onPullUpRefreshComplete();
				if (firstPage) {
					gridView.setAdapter(adapter);
					firstPage = false;
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				// Loaded rows stay visible when a later page comes back empty; the no-data message
				// is shown only for an empty list.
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
