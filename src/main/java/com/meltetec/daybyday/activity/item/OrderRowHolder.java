/*
 * Holds the views of one goods row in an order card, plus the owning binder, whose status and
 * context are read when the row is filled. attachTo adds the row to the card at full width and
 * hides it at once; hide collapses it with GONE.
 */
package com.meltetec.daybyday.activity.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetec.daybyday.lib.imageview.SmartImageView;

final class OrderRowHolder {

	public View itemView;

	public SmartImageView image;

	public TextView nameView;

	public TextView statusView;

	public TextView quantityView;

	public TextView priceView;

	final OrderListBinder owner;

	private OrderRowHolder(OrderListBinder owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor.
	 */
	OrderRowHolder(OrderListBinder owner, byte unused) {
		this(owner);
	}

	public final void hide() {
		itemView.setVisibility(View.GONE);
	}

	public final void attachTo(ViewGroup container) {
		// If either the row view or the container is null, the row stays detached and visible
		// state is untouched.
		if (itemView != null && container != null) {
			container.addView(itemView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			hide();
		}
	}

}
