/*
 * Two-column grid of an activity's sketch items, with pull-down refresh and pull-up or scroll
 * loading. The activity id comes in through the constructor and is also stored in the arguments.
 * onCreateView hides the no-data views, sets up the grid and adapter, resets paging and at once
 * starts SilhouetteLoadTask for page 1. The task fetches a page with getSketchList and appends it,
 * or shows a centred message when the first page is empty. noDataLayout, titleText, pageIndex and
 * resetPaging are package-visible for the listener and adapter classes given this fragment.
 */
package com.zq.education.activities.fragment;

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

import com.zq.base.adapter.CommonAdapter;
import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.education.R;
import com.zq.education.interfaces.ActivityService;
import com.zq.education.interfaces.result.ActivitySketchListResult;

import java.util.List;

public class ActivitySilhouetteFragment extends Fragment {

    private PullToRefreshGridView refreshView;
    private GridView gridView;
    private CommonAdapter<ActivitySketchListResult.ActivitySketchItemResult> adapter;
    /**
     * Stays -1 when built through the no-arg constructor without arguments. Unlike the details
     * fragment, the load in onCreateView still runs with -1.
     */
    int activityId = -1;

    /**
     * Hidden at view creation and shown only when the first page comes back empty. It is hidden
     * again once items arrive.
     */
    RelativeLayout noDataLayout;
    private Button activitiesButton;
    TextView titleText;

    private ActivityService api = new ActivityService();

    /**
     * The next 1-based page to request. The post-increment in onCreateView sends 1 and leaves 2.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * True until the first non-empty page attaches the adapter. While it is true, an empty page
     * shows the no-data message.
     */
    private boolean firstLoad = true;

    public ActivitySilhouetteFragment() {
    }

    public ActivitySilhouetteFragment(int activityId) {
        this.activityId = activityId;
        // Kept in the arguments too, for a fragment the system recreates through the no-arg constructor.
        Bundle arguments = new Bundle();
        arguments.putInt("id", activityId);
        setArguments(arguments);
    }

    /**
     * Returns to page 1 and empties the adapter, so the next non-empty page sets the adapter on
     * the grid again.
     */
    final void resetPaging() {
        pageIndex = 1;
        firstLoad = true;
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_tab_fragment_layout, container, false);
        if (getArguments() != null)
            activityId = getArguments().getInt("id", -1);

        noDataLayout = (RelativeLayout) view.findViewById(R.id.layoutNoData);
        noDataLayout.setVisibility(View.GONE);
        activitiesButton = (Button) view.findViewById(R.id.btnActivities);
        // Hidden at view creation; nothing in this class shows it again.
        activitiesButton.setVisibility(View.GONE);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        titleText.setVisibility(View.GONE);

        refreshView = (PullToRefreshGridView) view.findViewById(R.id.pullToRefreshGridView);
        refreshView.setPullRefreshEnabled(true);
        refreshView.setPullLoadEnabled(true);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(new SilhouetteRefreshListener(this));

        gridView = refreshView.getRefreshableView();
        gridView.setNumColumns(2);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
        gridView.setOnItemClickListener(new SilhouetteItemClickListener(this));
        adapter = new SilhouetteAdapter(this, getActivity(), R.layout.activity_details_silhouette_gridview_item);
        resetPaging();

        // Sends id, page and size in that order, matching request's params[0], params[1] and
        // params[2].
        new SilhouetteLoadTask().execute(activityId, pageIndex++, pageSize);
        return view;
    }

    class SilhouetteLoadTask extends AsyncTask<Integer, Void, List<ActivitySketchListResult.ActivitySketchItemResult>> {

        protected List<ActivitySketchListResult.ActivitySketchItemResult> request(Integer... params) {
            ActivitySketchListResult result = api.getSketchList(params[0], params[1], params[2]);
            // A null wrapper becomes null, so showResult treats a failed call like an empty page.
            return result != null ? result.getResults() : null;
        }

        protected void showResult(List<ActivitySketchListResult.ActivitySketchItemResult> result) {
            // An empty page stops paging and both refresh indicators. When nothing has been
            // attached yet, it then shows the no-data layout with a centred gray message.
            if (result == null || result.size() == 0) {
                refreshView.setHasMoreData(false);
                refreshView.onPullDownRefreshComplete();
                refreshView.onPullUpRefreshComplete();
                // A later empty page leaves the items already shown in place.
                if (!firstLoad) {
                    return;
                }
                noDataLayout.setVisibility(View.VISIBLE);
                titleText.setText("该活动暂无相关图片集");
                titleText.setTextColor(titleText.getResources().getColor(R.color.gray));
                // Centring needs titleText to sit in a RelativeLayout, because these params are
                // cast to RelativeLayout.LayoutParams.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                titleText.setLayoutParams(params);
                titleText.setVisibility(View.VISIBLE);
                return;
            }
            adapter.addItems(result);
            refreshView.setHasMoreData(true);
            refreshView.onPullDownRefreshComplete();
            refreshView.onPullUpRefreshComplete();
            if (firstLoad) {
                gridView.setAdapter(adapter);
                firstLoad = false;
            }
            else {
                adapter.notifyDataSetChanged();
            }
            // Hides the no-data views in case an earlier empty first load showed them.
            noDataLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        }

        @Override
        protected List<ActivitySketchListResult.ActivitySketchItemResult> doInBackground(Integer... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(List<ActivitySketchListResult.ActivitySketchItemResult> result) {
            this.showResult(result);
        }

    }

}
