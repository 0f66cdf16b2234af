/*
 * Keeps one adapter row and its child views so getView can reuse them. get inflates a row only
 * when no recycled view is passed, and a recycled row hands its holder back through its tag. The
 * setters all go through getView, which searches for each id once and then answers from the cache.
 */
package com.zq.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.widget.controls.ItemData;
import com.widget.controls.NetImageView;

/**
 * Holder of one adapter row: inflates the row once, keeps itself in the row's tag and caches
 * the child views found by id.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Because a parent is given and attachToRoot is false, the row gets layout params from the
        // parent but is not added to it, and the adapter adds it.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * Returns the holder of a recycled row, or inflates a new row when there is none.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // A recycled row must have been made by this class, or the cast fails, and layoutId is not
        // checked for reused rows.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A null from findViewById is stored but reads back as absent, so the search repeats on
        // every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
    }

    /**
     * Loads the image described by the ItemData into a NetImageView.
     */
    public void setImage(int viewId, ItemData data) {
        ((NetImageView) getView(viewId)).setImageUrl(data);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }

    public void setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }

    public void setSize(int viewId, int width, int height) {
        // Edits the current params in place without requesting a layout, so the new size shows on
        // the row's next layout, and the params must exist.
        ViewGroup.LayoutParams params = getView(viewId).getLayoutParams();
        params.width = width;
        params.height = height;
    }

    public void setTag(int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
