/*
 * Runnable posted by MyShopSconCallback.onSuccess. It hides loading and shows a toast built from
 * toast_shop_sconcode_error, with the received path as the format argument.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class MyShopSconErrorRunnable implements Runnable {

	final MyShopSconCallback callback;
	final String message;

	MyShopSconErrorRunnable(MyShopSconCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public final void run() {
		callback.activity.hideLoading();
		// notify error
		ToastUtils.show(
				this.callback.activity,
				callback.activity.getString(R.string.toast_shop_sconcode_error,
						this.message));
	}

}
