/*
 * Base adapter for lists whose rows all use one layout: subclasses implement convert to fill a
 * row, and the items are kept in insertion order. getView passes convertView to ViewHolder.get and
 * returns that holder's view, so how rows are reused depends on ViewHolder.get.
 */
package com.zq.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zq.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: keeps the items and hands each row's ViewHolder and item to
 * convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected final int layoutId;
    protected final List<T> items = new ArrayList<T>();

    public CommonAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Fills one row with the item's data.
     */
    protected abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public void clear() {
        // None of clear, addItems or setItems calls notifyDataSetChanged; the caller must call it
        // after changing the items, or the list will not redraw.
        items.clear();
    }

    public void addItems(List<T> list) {
        // A null list adds nothing, so setItems(null) just empties the adapter.
        if (list != null) {
            items.addAll(list);
        }
    }

    public void setItems(List<T> list) {
        items.clear();
        addItems(list);
    }
}
