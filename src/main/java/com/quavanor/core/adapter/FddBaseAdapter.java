/*
 * Holds the rows of a ListView-style adapter in one list. Each change method replaces, extends or
 * empties that list and then calls notifyDataSetChanged so the view redraws.
 */
package com.quavanor.core.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FddBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> items = new ArrayList<T>();

    public FddBaseAdapter(Context context) {
        this.mContext = context;
    }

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
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    public void initItems(List<T> list) {
        refreshItems(list);
    }

    public void appendItem(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void refreshItems(List<T> list) {
        // Keeps the caller's own list, not a copy, so a later appendItem or clearItems changes
        // that same list. A null argument becomes a new empty list.
        items = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
