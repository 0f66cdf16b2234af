/*
 * Shows a one-column pull-to-refresh grid of activities, fetched a page at a time by a background
 * task from ActivityService and appended to a SpecialAdapter. onCreateView wires the refresh and
 * click listeners, then loadData starts a fetch only while the inherited visible flag is set and
 * nothing has been shown yet. Every fetch passes pageIndex and then increments it, so the field
 * always names the next page to request. reset puts paging back to page 1 and empties the adapter.
 * The first non-empty result attaches the adapter to the grid; later results only notify it.
 */
package com.zq.education.activities.fragment;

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
import com.zq.education.interfaces.ActivityService;
import com.zq.education.interfaces.result.ActivityResult;

public class ActivitySpecialFragment extends BaseFragment {
    private PullToRefreshGridView refreshView;
    private GridView gridView;
    private CommonAdapter<ActivityResult.ActivityItemResult> adapter;

    private ActivityService dataService = new ActivityService();
    /**
     * pageIndex is the next page to fetch, starting at 1; pageSize is the number of items asked
     * for per page.
     */
    int pageIndex = 1, pageSize = 10;
    /**
     * Stays true until a non-empty page has been shown; it gates loadData and decides between
     * setAdapter and notifyDataSetChanged.
     */
    private boolean firstLoad = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_tab_fragment_layout, container, false);
        refreshView = (PullToRefreshGridView) view.findViewById(R.id.pullToRefreshGridView);
        refreshView.setPullRefreshEnabled(true);
        refreshView.setPullLoadEnabled(true);
        refreshView.setScrollLoadEnabled(true);

        refreshView.setOnRefreshListener(new SpecialRefreshListener(this));

        gridView = refreshView.getRefreshableView();
        gridView.setNumColumns(1);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
        gridView.setOnItemClickListener(new SpecialItemClickListener(this));
        gridView.setVerticalSpacing(20);

        adapter = new SpecialAdapter(this, getActivity(), R.layout.activity_gridview_item_1);
        // A tab shown before its view existed has page 1 on the way; else start over, loading now if shown.
        if (!visible || !firstLoad) {
            reset();
            loadData();
        }
        return view;
    }

    /**
     * Also run by the pull-down listener before it refetches, so page 1 replaces the list instead
     * of being appended to it.
     */
    final void reset() {
        pageIndex = 1;
        firstLoad = true;
        if (adapter != null)
            adapter.clear();
    }

    @Override
    protected void loadData() {
        // Once a page is shown, firstLoad is false and this does nothing, so later pages come only
        // from the refresh listener. For example, with pageIndex 1 the task gets 1 and the field
        // becomes 2.
        if (visible && firstLoad) {
            new SpecialDataTask().execute(pageIndex++, pageSize);
        }
    }

    class SpecialDataTask extends AsyncTask<Integer, Integer, ActivityResult> {
        @Override
        protected ActivityResult doInBackground(Integer... params) {

            return queryActivities(params);
        }

        @Override
        protected void onPostExecute(ActivityResult result) {
            showResult(result);
        }

        protected ActivityResult queryActivities(Integer... params) {
            return dataService.getActivityList(params[0], params[1]);
        }

        protected void showResult(ActivityResult result) {
            if (result != null && result.getResults() != null && result.getResults().size() != 0) {
                adapter.addItems(result.getResults());
                if (adapter.isEmpty())
                    Toast.makeText(getActivity(), "查询不到数据", Toast.LENGTH_SHORT).show();
                // Any non-empty page keeps pull-up loading enabled, even if it held fewer than
                // pageSize items.
                refreshView.setHasMoreData(true);
                refreshView.onPullDownRefreshComplete();
                refreshView.onPullUpRefreshComplete();
                // The first non-empty page attaches the adapter to the grid; later pages only tell
                // it that the data changed.
                if (firstLoad) {
                    gridView.setAdapter(adapter);
                    firstLoad = false;
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A null or empty result marks the list as finished and ends both the pull-down
                // and pull-up indicators.
                refreshView.setHasMoreData(false);
                refreshView.onPullDownRefreshComplete();
                refreshView.onPullUpRefreshComplete();
                if (firstLoad) {
                    // Nothing is shown yet, so the next load asks for page 1 again.
                    pageIndex = 1;
                    // The task can finish after the fragment has left its activity, so the toast
                    // is shown only while it is still added.
                    if (isAdded())
                        Toast.makeText(getActivity(), "查询不到数据", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
