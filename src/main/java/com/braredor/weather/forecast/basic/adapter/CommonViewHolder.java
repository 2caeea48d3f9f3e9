/*
 * Wraps a row view and puts itself in the view's tag, so CommonAdapter can get the holder back
 * from a recycled convertView.
 */
package com.braredor.weather.forecast.basic.adapter;

import android.view.View;

/** The row view of a CommonAdapter, kept in its tag. */
public class CommonViewHolder {
    private final View contentView;

    CommonViewHolder(View contentView) {
        this.contentView = contentView;
        contentView.setTag(this);
    }

    public View getContentView() {
        return contentView;
    }
}
