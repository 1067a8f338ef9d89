package com.meltetec.daybyday;

import com.meltetec.daybyday.account.utils.LoginRequestListener;

final class LoadingAccountCallback implements LoginRequestListener {
	final LoadingActivity activity;

	LoadingAccountCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Cancelling finishes the loading screen and cancels the wait task, which frees its thread and
	 * launches no target screen.
	 */
	@Override
	public final void onLoginCancel() {
		this.activity.latchWaitTask.cancel(true);
		this.activity.finish();
	}

	@Override
	public final void onLoginSuccess() {
		this.activity.loadLatch.countDown();
	}
}
