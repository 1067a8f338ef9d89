/*
 * Login-result listener that calls shareShop on the shop activity, both when the user is already
 * logged in and once login finishes.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.account.utils.LoginResultListener;

final class MyShopClearListener implements LoginResultListener {

	final MyShopActivity activity;

	MyShopClearListener(MyShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAlreadyLoggedIn() {
		this.activity.shareShop();
	}

	@Override
	public final void onLoginFinished() {
		this.activity.shareShop();
	}

}
