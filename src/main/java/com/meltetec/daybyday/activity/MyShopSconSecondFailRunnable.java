/*
 * Runnable posted by MyShopSconSecondCallback.onFailure. It hides loading and shows the
 * toast_shop_second_sconcode_fail message.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class MyShopSconSecondFailRunnable implements Runnable {

	final MyShopSconSecondCallback callback;

	MyShopSconSecondFailRunnable(MyShopSconSecondCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.hideLoading();
		// notify error
		ToastUtils.show(
				this.callback.activity,
				this.callback.activity
						.getString(R.string.toast_shop_second_sconcode_fail));
	}

}
