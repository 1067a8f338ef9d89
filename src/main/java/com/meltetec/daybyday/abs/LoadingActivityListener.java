/*
 * Callback for the loading view that sends the primary, secondary and tertiary actions alike to
 * the activity's onRetry.
 */
package com.meltetec.daybyday.abs;

import com.meltetec.daybyday.view.TripleActionCallback;

final class LoadingActivityListener implements TripleActionCallback {

	final AbsTitleLoadingActivity activity;

	LoadingActivityListener(AbsTitleLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrimary() {
		activity.onRetry();
	}

	@Override
	public final void onSecondary() {
		activity.onRetry();
	}

	@Override
	public final void onTertiary() {
		activity.onRetry();
	}
}
