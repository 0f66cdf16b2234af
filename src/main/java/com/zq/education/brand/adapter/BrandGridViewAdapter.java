/*
 * Binds a list of brand agency items into grid cells, each showing a logo image and an agency
 * name. The adapter owns its item list. clear, addItems and setItems change that list or replace
 * it, and getCount, getItem and getView read from it. Cells are recycled through a ViewHolder kept
 * in each view's tag. The layout is inflated and the image height set only when the grid passes no
 * view to reuse.
 */
package com.zq.education.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.widget.controls.NetImageView;
import com.zq.common.util.DimensionUtil;
import com.zq.education.R;
import com.zq.education.home.adapter.BaseListAdapter;
import com.zq.education.interfaces.result.BrandAgencyResult.BrandAgencyItemResult;
import com.zq.education.util.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandGridViewAdapter extends BaseListAdapter<BrandAgencyItemResult>
{
	public static final String TAG = BrandGridViewAdapter.class
			.getSimpleName();

	/**
	 * Caches the two child views of one cell, so a recycled cell needs no further findViewById
	 * lookups.
	 */
	private static class ViewHolder
	{
		NetImageView faceImage;
		TextView nameText;
	}

	/**
	 * Can become null through setItems, so each method that reads it checks for null first.
	 */
	private List<BrandAgencyItemResult> items = new ArrayList<BrandAgencyItemResult>();
	private LayoutInflater inflater;
	private Context context;

	public BrandGridViewAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount()
	{
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final BrandAgencyItemResult item = (BrandAgencyItemResult) getItem(position);
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.brand_gridview_item, parent,
					false);
			holder.faceImage = (NetImageView) convertView
					.findViewById(R.id.imgBrandFace);
			// Set only when a cell is created; a recycled cell keeps the height it got here.
			holder.faceImage.getLayoutParams().height = DimensionUtil.getScaledHeight(context,
					28f, 2, 4, 3);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.txtBrandName);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.faceImage.setImageUrl(ImageOptionUtils.createNotPicOptions(item.getLogo()));
		holder.nameText.setText(item.getAgencyName());
		return convertView;
	}

	@Override
	public void clear()
	{
		if (items != null)
			items.clear();
	}

	@Override
	public void addItems(List<BrandAgencyItemResult> items)
	{
		// Null or empty input changes nothing. If the list had been set to null, the given list
		// itself becomes the backing list, with no copy made.
		if (items == null || items.size() == 0)
			return;
		if (this.items != null)
		{
			this.items.addAll(items);
		} else
		{
			this.items = items;
		}
	}

	@Override
	public void setItems(List<BrandAgencyItemResult> items) {
		// Replaces the reference as given. None of clear, addItems or setItems notifies the grid,
		// so the caller must refresh it after changing the items.
		this.items = items;
	}

}
