/*
 * Shows the About Us screen as a grid of menu entries. onCreateView inflates the grid layout and
 * reads a list of XmlMenu entries from XmlAbout.xml through XmlMenuLoader. It hands that list to
 * an AboutUsMenuAdapter built with this fragment, and the adapter is attached to the grid.
 */
package com.zq.education.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zq.common.res.XmlMenu;
import com.zq.common.res.XmlMenuLoader;
import com.zq.education.R;
import com.zq.base.adapter.CommonAdapter;

import java.util.List;

/**
 * 关于我们
 */
public class AboutUsFragment extends Fragment {

	private GridView gridView;

	/**
	 * Created with the fragment itself, so it already exists when the adapter is built in
	 * onCreateView.
	 */
	View.OnClickListener clickListener = new AboutUsClickListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.gridview_layout, container,
					false);
			gridView = (GridView) view.findViewById(R.id.layout_gridview);
		// The load is a direct call on the main thread, so the grid is filled before the view is
		// returned.
		List<XmlMenu> list = XmlMenuLoader.load(getActivity(),
					"XmlAbout.xml", "DevInfor",
					"Menu");
			CommonAdapter<XmlMenu> adapter = new AboutUsMenuAdapter(this,
					getActivity(), R.layout.gridview_item);
			adapter.addItems(list);
			gridView.setAdapter(adapter);
		return view;
	}
}
