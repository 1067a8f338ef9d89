/*
 * Answers all three buttons of the loading view the same way: the owner hides its list and reloads
 * from page 1 through showContent.
 */
package com.meltetec.daybyday.abs;

import com.meltetec.daybyday.view.TripleActionCallback;

final class LoadingRetryListener implements TripleActionCallback {

	final RefreshListView owner;

	LoadingRetryListener(RefreshListView refreshListView) {
		owner = refreshListView;
	}

	@Override
	public final void onPrimary() {
		owner.showContent();
	}

	@Override
	public final void onSecondary() {
		owner.showContent();
	}

	@Override
	public final void onTertiary() {
		owner.showContent();
	}
}
