/*
 * Lets a subclass fill one layout per row through fillItemData. Recycled rows are found again
 * through the CommonViewHolder kept in the view's tag. The adapter holds the caller's list itself,
 * so changes to it show after notifyDataSetChanged.
 */
package com.braredor.weather.forecast.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over one item layout: each row is filled by fillItemData.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    /**
     * The caller's list, not a copy: adding or removing items in it changes what getCount and
     * getItem see.
     */
    private final List<T> list;

    public CommonAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem would then throw.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row gives back its holder through the tag that the CommonViewHolder
        // constructor set; a new row is inflated without being attached to the parent.
        CommonViewHolder holder = convertView == null
                ? new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
                : (CommonViewHolder) convertView.getTag();
        // Rows are reused, so fillItemData must set every view state it changes, such as
        // visibility and listeners.
        fillItemData(holder, position, getItem(position));
        return holder.getContentView();
    }

    public abstract void fillItemData(CommonViewHolder holder, int position, T item);
}
