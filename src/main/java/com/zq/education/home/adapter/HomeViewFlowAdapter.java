/*
 * Supplies the image pages of a looping banner: each item's picture fills one page, and a touch
 * listener attached to each page opens that item's target. With more than one item, getCount
 * reports Integer.MAX_VALUE and getItem wraps the position with a modulo, so the pager can keep
 * scrolling over the same short list. The list is kept by reference, so setItems, and addItems
 * into a null list, share the caller's list instead of copying it.
 */
package com.zq.education.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zq.common.util.DimensionUtil;
import com.widget.controls.NetImageView;
import com.zq.education.R;
import com.zq.education.interfaces.result.HomeMarqueeListResult.HomeMarqueeItemResult;
import com.zq.education.util.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 要显示的ViewFlow的适配器
 * 
 */
public class HomeViewFlowAdapter extends BaseListAdapter<HomeMarqueeItemResult> {
    private List<HomeMarqueeItemResult> items = new ArrayList<HomeMarqueeItemResult>();

    private LayoutInflater inflater;
    /**
     * Left package-private because HomeViewFlowItemClickListener reads it to start the detail
     * screens.
     */
    Context context;

    // 构造函数
    public HomeViewFlowAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public void addItems(List<HomeMarqueeItemResult> items) {
        if (this.items != null) {
            this.items.addAll(items);
        } else {
            this.items = items;
        }
    }
    
    @Override
    public void setItems(List<HomeMarqueeItemResult> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        // Wraps the virtual position back into the list: with 3 items, index 7 maps to 7 % 3 = 1,
        // the second item.
        if (items != null)
            return items.get(index % items.size());
        else
            return null;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getCount() {
        // One item or none reports its real count, so a single page does not loop.
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    public View getView(int index, View v, ViewGroup parent) {
        final HomeMarqueeItemResult item = (HomeMarqueeItemResult) getItem(index);

        HomeViewFlowViewHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.home_viewflow_item, parent, false);
            
            holder = new HomeViewFlowViewHolder();
            holder.image = (NetImageView) v.findViewById(R.id.imgAdvImage);
            v.setTag(holder);
        } else {
            holder = (HomeViewFlowViewHolder) v.getTag();
        }

        // The picture and height are set on every bind, so a recycled page never keeps the image
        // of the item it showed before.
        holder.image.setImageUrl(ImageOptionUtils.createNotPicOptions(item.getPic()));
        holder.image.getLayoutParams().height = DimensionUtil.getScaledHeight(context, 0.0f, 1, 3.0f, 1.0f);
        // A fresh listener is attached on each bind so that a recycled page opens the item it now
        // shows, not the one it held earlier.
        v.setOnTouchListener(new HomeViewFlowItemClickListener(this, item));
    
        return v;
    }

    private static class HomeViewFlowViewHolder {
        NetImageView image;
    }
}
