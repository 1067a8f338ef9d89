/*
 * Turns the detail download's result into a posted task: onSuccess posts ShowErrorMessageTask with
 * the url, onFailure the default error toast.
 */
package com.meltetec.daybyday.activity.item;

import com.meltetec.daybyday.util.ResultCallback;

final class GoodsRequestListener implements ResultCallback {
	final GoodsItemHolder owner;

	GoodsRequestListener(GoodsItemHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(final String url) {
		owner.handler.post(new ShowErrorMessageTask(this, url));
	}

	@Override
	public void onFailure() {
		owner.handler.post(new ShowDefaultErrorTask(this));
	}
}
