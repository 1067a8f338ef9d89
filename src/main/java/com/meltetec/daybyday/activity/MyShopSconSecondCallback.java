/*
 * Second result callback for MyShopSconActivity. Failure posts MyShopSconSecondFailRunnable, and
 * success posts MyShopSconMessageRunnable with the message, both through the activity's
 * postToHandler.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.util.ResultCallback;

final class MyShopSconSecondCallback implements ResultCallback {

	final MyShopSconActivity activity;

	MyShopSconSecondCallback(MyShopSconActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		// post runnable
		this.activity.postToHandler(new MyShopSconSecondFailRunnable(this));
	}

	@Override
	public final void onSuccess(String message) {
		// post runnable
		this.activity.postToHandler(new MyShopSconMessageRunnable(this, message));
	}

}
