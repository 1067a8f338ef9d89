/*
 * Turns a BaseListAdapter's load events into RefreshListView state: it enables or disables
 * load-more, stops the spinner at the end the load came from, and picks the list, empty,
 * network-error or error display. onLoadComplete runs after ListRequestCallback has stored a
 * successful page, so its item count already includes that page.
 */
package com.meltetec.daybyday.abs;

import android.text.TextUtils;

import com.meltetec.daybyday.lib.network.NetworkUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class RefreshLoadListener implements ListStatusListener {

	final RefreshListView owner;
	/**
	 * 空列表提示
	 */
	final EmptyHint hint;

	RefreshLoadListener(RefreshListView refreshListView) {
		this.owner = refreshListView;
		this.hint = null;
	}

	@Override
	public final void onHasMore() {
		if (!owner.reversed)
			owner.listView.setLoadMoreEnabled(true);
		else
			owner.listView.setRefreshEnabled(true);
	}

	@Override
	public final void onNoMore() {
		if (!owner.reversed)
			owner.listView.setLoadMoreEnabled(false);
		else
			owner.listView.setRefreshEnabled(false);
	}

	@Override
	public final void onLoadComplete(LoadMode loadMode) {
		// The spinner that stops is at the end the gesture used: a refresh ends at the top, or at
		// the bottom when reversed, and a load-more the opposite way.
		switch (loadMode) {
		case onRefresh:
			if (owner.reversed)
				owner.listView.onLoadComplete();
			else
				owner.listView.onRefreshComplete();
			break;
		case onLoadMore:
			if (!owner.reversed)
				owner.listView.onLoadComplete();
			else
				owner.listView.onRefreshComplete();
			break;
		}

		// An empty list with no network shows the network-error panel and with network the empty
		// panel; with emptyStateEnabled false an empty list is still shown as the list.
		if (owner.dataAdapter.items.size() == 0 && owner.emptyStateEnabled) {
			if (!NetworkUtils.isNetworkAvailable(owner.context)) {
				owner.showNetworkError();
			} else {
				owner.showEmpty();
			}
		} else {
			if (hint != null) {
				owner.dataAdapter.getPage();
			}
			owner.showList();
		}
	}

	@Override
	public final void onError(String message) {
		// With rows already on screen, an error only shows as a toast so the loaded rows stay;
		// with none, it replaces the list.
		if (owner.dataAdapter.items.size() == 0) {
			if (!NetworkUtils.isNetworkAvailable(owner.context)) {
				owner.showNetworkError();
			} else if (TextUtils.isEmpty(message) && owner.emptyStateEnabled) {
				owner.showEmpty();
			} else {
				owner.showError(message);
			}
		} else {
			ToastUtils.show(owner.context, message);
		}
	}

}
