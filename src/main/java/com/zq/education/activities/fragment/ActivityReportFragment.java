/*
 * Shows a paged, single-column list of items from getType6List, with pull-down refresh and pull-up
 * or scroll loading. onCreateView sets up the grid and adapter and resets paging. loadData, an
 * override of BaseFragment, starts ReportLoadTask only while the fragment is visible and firstLoad
 * is still set. The task fetches a page in the background and appends it to the adapter.
 * pageIndex, pageSize and resetPaging are package-visible for the listener and adapter classes
 * built with this fragment.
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
import com.zq.education.interfaces.InformationService;
import com.zq.education.interfaces.result.InformationResult;

public class ActivityReportFragment extends BaseFragment {

    private PullToRefreshGridView refreshView;
    private GridView gridView;
    private CommonAdapter<InformationResult.InformationItemResult> adapter;

    private InformationService api = new InformationService();

    /**
     * The 1-based page to request next. The post-increment in loadData sends the current value, so
     * the first call asks for page 1 and leaves 2.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * True until the first non-empty page attaches the adapter. It also decides whether an empty
     * result shows a toast, and whether a page attaches or notifies.
     */
    private boolean firstLoad = true;

    /**
     * Back to page 1 with an empty adapter, so the next non-empty page sets the adapter on the
     * grid again.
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
        refreshView = (PullToRefreshGridView) view.findViewById(R.id.pullToRefreshGridView);
        refreshView.setPullRefreshEnabled(true);
        refreshView.setPullLoadEnabled(true);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(new ReportRefreshListener(this));

        gridView = refreshView.getRefreshableView();
        gridView.setNumColumns(1);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
        gridView.setOnItemClickListener(new ReportItemClickListener(this));
        gridView.setVerticalSpacing(20);
        adapter = new ReportAdapter(this, getActivity(), R.layout.activity_gridview_item_2);
        // Runs on each view creation, so a recreated view starts again at page 1 and reattaches
        // the adapter.
        resetPaging();
        return view;
    }

    @Override
    protected void loadData() {
        // visible is inherited. Once firstLoad is false this call does nothing, so later pages are
        // not requested here.
        if (visible && firstLoad) {
            new ReportLoadTask().execute(pageIndex++, pageSize);
        }
    }

    class ReportLoadTask extends AsyncTask<Integer, Void, InformationResult> {

        protected InformationResult request(Integer... params) {
            return api.getType6List(params[0], params[1]);
        }

        protected void showResult(InformationResult result) {
            // A missing or empty page ends load-more and stops both refresh indicators.
            if (result == null || result.getResults() == null || result.getResults().size() == 0) {
                refreshView.setHasMoreData(false);
                refreshView.onPullDownRefreshComplete();
                refreshView.onPullUpRefreshComplete();
                // The toast is skipped when the fragment is no longer attached, since getActivity
                // would have no screen to use.
                if (firstLoad) {
                    // Nothing is shown yet, so the next load asks for page 1 again.
                    pageIndex = 1;
                    if (isAdded())
                        Toast.makeText(getActivity(), "查询不到数据", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            adapter.addItems(result.getResults());
            if (adapter.isEmpty()) {
                Toast.makeText(getActivity(), "查询不到数据", Toast.LENGTH_SHORT).show();
            }
            refreshView.setHasMoreData(true);
            refreshView.onPullDownRefreshComplete();
            refreshView.onPullUpRefreshComplete();
            // The first page attaches the adapter to the grid, and later pages only notify it of
            // the appended items.
            if (firstLoad) {
                gridView.setAdapter(adapter);
                firstLoad = false;
            }
            else {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected InformationResult doInBackground(Integer... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(InformationResult result) {
            this.showResult(result);
        }

    }

}
