/*
 * Shows brand agencies in a two-column pull-to-refresh grid, loaded page by page from
 * AgencyService. onCreateView builds the grid and starts a BrandLoadTask for the first page. The
 * task fetches on a background thread, and showBrands appends the results on the main thread. page
 * is package-visible and resetPaging package-level, so other classes here that hold this fragment
 * can restart paging.
 */
package com.zq.education.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.education.R;
import com.zq.education.brand.adapter.BrandGridViewAdapter;
import com.zq.education.interfaces.AgencyService;
import com.zq.education.interfaces.result.BrandAgencyResult;

public class BrandFragment extends Fragment {
	private ImageView searchImage;
	private PullToRefreshGridView refreshGrid;
	private BrandGridViewAdapter adapter;
	private GridView gridView;
	private AgencyService brandService = new AgencyService();
	/**
	 * Next page number to request; the first request sends 1 and leaves it at 2.
	 */
	int page = 1;
	private final int pageSize = 10;
	/**
	 * True until the first non-empty page arrives; until then the adapter is not attached to the
	 * grid.
	 */
	private boolean firstLoad = true;

	public BrandFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.brand_fragment_layout, container,
				false);
		initViews(view);
		// Post-increment sends the current page and then advances it: initViews has just reset
		// page to 1, so this asks for page 1 of size 10 and page becomes 2. Passing an Integer[]
		// makes it the varargs array itself, which is why doInBackground can cast its argument to
		// Integer[].
		new BrandLoadTask().execute(new Integer[] { Integer.valueOf(page++), Integer.valueOf(pageSize) });
		return view;
	}

	private void initViews(View view) {
		searchImage = (ImageView) view.findViewById(R.id.imgSearch);
		searchImage.setOnClickListener(new BrandFragmentSearchListener(this));
		refreshGrid = (PullToRefreshGridView) view.findViewById(R.id.gridBrands);
		gridView = refreshGrid.getRefreshableView();
		refreshGrid.setOnRefreshListener(new BrandRefreshListener(this));
		adapter = new BrandGridViewAdapter(getActivity());
		gridView.setNumColumns(2);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setCacheColorHint(getResources().getColor(R.color.transparent));
		gridView.setHorizontalSpacing(16);
		gridView.setVerticalSpacing(16);
		refreshGrid.setPullRefreshEnabled(true);
		refreshGrid.setPullLoadEnabled(true);
		refreshGrid.setScrollLoadEnabled(true);
		gridView.setOnItemClickListener(new BrandItemClickListener(this));
		// Called after the adapter is created, so clear acts on an empty adapter here; the call
		// mainly resets page and firstLoad.
		resetPaging();
	}
	final void resetPaging() {
		page = 1;
		firstLoad = true;
		if (adapter != null) {
			adapter.clear();
		}
	}

	/**
	 * Raw AsyncTask: parameters and result travel as Object and are cast back in doInBackground
	 * and onPostExecute.
	 */
	class BrandLoadTask extends AsyncTask{

		@Override
		protected Object doInBackground(Object... arg0) {
			return loadBrands((Integer[]) arg0);
		}
		@Override
		protected void onPostExecute(Object result) {
			showBrands((BrandAgencyResult) result);
		}
		
	
	 /**
	 * @param integers
	 *            两个元素的数组，第一个元素为页号，第二个元素为页尺寸
	 */
	protected BrandAgencyResult loadBrands(Integer... integers) {
		return brandService.getAgencyList(integers[0], integers[1]);
	}

	/**
	 * 在主线程中加载结果到主界面的线程
	 */
	protected void showBrands(BrandAgencyResult result) {
		// A null or empty page ends loading: more-data is turned off, both refresh indicators are
		// stopped and, while the fragment is still added, a toast is shown.
		if (result == null
				|| result.getResults() == null
				|| result.getResults().size() == 0) {
			refreshGrid.setHasMoreData(false);
			refreshGrid.onPullDownRefreshComplete();
			refreshGrid.onPullUpRefreshComplete();
			if (isAdded())
				Toast.makeText(BrandFragment.this.getActivity(), "查询不到数据",
						Toast.LENGTH_SHORT).show();
			return;
		}

		adapter.addItems(result.getResults());
		refreshGrid.setHasMoreData(true);
		refreshGrid.onPullDownRefreshComplete();
		refreshGrid.onPullUpRefreshComplete();

		// The grid gets its adapter only with the first non-empty page; later pages were already
		// appended to the same adapter and just need a change notification.
		if (firstLoad) {
			gridView.setAdapter(adapter);
			firstLoad = false;
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
}
