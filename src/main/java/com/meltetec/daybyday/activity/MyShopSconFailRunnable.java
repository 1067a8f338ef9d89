/*
 * Runnable posted by MyShopSconCallback.onFailure. It hides loading and shows the fixed
 * toast_shop_sconcode_fail message to the user.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class MyShopSconFailRunnable implements Runnable {

	final MyShopSconCallback callback;

	MyShopSconFailRunnable(MyShopSconCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.hideLoading();
		// notify error
		ToastUtils.show(
				this.callback.activity,
				this.callback.activity
						.getString(R.string.toast_shop_sconcode_fail));
	}

}
