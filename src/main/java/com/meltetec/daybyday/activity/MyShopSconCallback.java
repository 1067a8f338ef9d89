/*
 * Receives the result of a task started by MyShopSconActivity. Both outcomes are posted through
 * the activity's postToHandler as runnables, instead of touching views here.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.util.ResultCallback;

final class MyShopSconCallback implements ResultCallback {

	final MyShopSconActivity activity;

	MyShopSconCallback(MyShopSconActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		// post runnable
		this.activity.postToHandler(new MyShopSconFailRunnable(this));
	}

	/**
	 * The success path string is handed to MyShopSconErrorRunnable, which shows it inside a toast.
	 */
	@Override
	public final void onSuccess(String path) {
		// post runnable
		this.activity.postToHandler(new MyShopSconErrorRunnable(this, path));
	}

}
