package com.meltetec.daybyday;

import com.meltetec.daybyday.account.utils.LoginRequestListener;

final class LoadingAccountCallback implements LoginRequestListener {
	final LoadingActivity activity;

	LoadingAccountCallback(LoadingActivity paramLoadingActivity) {
		this.activity = paramLoadingActivity;
	}

	/**
	 * Cancelling finishes the loading screen without releasing the latch, so no target screen is
	 * launched.
	 */
	@Override
	public final void onLoginCancel() {
		this.activity.finish();
	}

	@Override
	public final void onLoginSuccess() {
		this.activity.loadLatch.countDown();
	}
}
