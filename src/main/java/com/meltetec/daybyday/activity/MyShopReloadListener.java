/*
 * Login-result listener that calls copyShopLink on the shop activity, both when the user is
 * already logged in and once login finishes.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.account.utils.LoginResultListener;

final class MyShopReloadListener implements LoginResultListener {

	final MyShopActivity activity;

	MyShopReloadListener(MyShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAlreadyLoggedIn() {
		this.activity.copyShopLink();
	}

	@Override
	public final void onLoginFinished() {
		this.activity.copyShopLink();
	}

}
