/*
 * Holds the views of one order-item row so OrderDetailActivity can fill them without looking them
 * up again.
 */
package com.meltetec.daybyday.activity;

import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.lib.imageview.SmartImageView;

final class OrderViewHolder {

    public View view;
    public SmartImageView image;
    public TextView nameView;
    public TextView priceView;
    public TextView countView;
    public TextView statusView;

    final OrderDetailActivity activity;

    private OrderViewHolder(OrderDetailActivity activity) {
        this.activity = activity;
    }

    // package-visible constructor used by OrderDetailActivity
    OrderViewHolder(OrderDetailActivity activity, byte unused) {
        this(activity);
    }

}
