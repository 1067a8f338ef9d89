/*
 * Runnable that ends the loading screen by calling finishLoading when its delay expires.
 */
package com.meltetec.daybyday;

final class LoadingTimeoutTask implements Runnable {
	final LoadingActivity activity;

	LoadingTimeoutTask(LoadingActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.finishLoading();
	}
}
