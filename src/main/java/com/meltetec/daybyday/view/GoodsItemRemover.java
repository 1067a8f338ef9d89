/*
 * Click handler that removes one item row from a GoodsModelView, both from its container and from
 * its itemViews list, then refreshes the add button.
 */
package com.meltetec.daybyday.view;

import android.view.View;

final class GoodsItemRemover implements View.OnClickListener {
	final GoodsModelView modelView;
	final View itemView;

	GoodsItemRemover(GoodsModelView goodsModelView, View itemView) {
		this.modelView = goodsModelView;
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View v) {
		this.modelView.container.removeView(this.itemView);
		this.modelView.itemViews.remove(this.itemView);
		GoodsModelView.updateAddButton(this.modelView);

	}
}
