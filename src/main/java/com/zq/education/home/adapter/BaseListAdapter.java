/*
 * Abstract BaseAdapter whose subclasses must supply clear, addItems and setItems, so callers can
 * reset, append to or swap a list of T through one type.
 */
package com.zq.education.home.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the home and brand list adapters: each keeps its own item list and says how it is
 * emptied, appended to and replaced.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public abstract void clear();

    public abstract void addItems(List<T> items);

    public abstract void setItems(List<T> items);
}
