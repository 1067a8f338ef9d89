/*
 * Routes the list's pull gestures to the owner's loads; when the list is reversed, the two
 * gestures swap, so pulling to refresh loads more and the other way round.
 */
package com.meltetec.daybyday.abs;

import com.meltetec.daybyday.lib.listview.RefreshListener;

final class DragRefreshListener implements RefreshListener {

	final RefreshListView owner;

	DragRefreshListener(RefreshListView refreshListView) {
		this.owner = refreshListView;
	}

	@Override
	public final void onRefresh() {
		if (!owner.reversed)
			owner.refreshData();
		else
			owner.loadMoreData();
	}

	@Override
	public final void onLoadMore() {
		if (!owner.reversed)
			owner.loadMoreData();
		else
			owner.refreshData();
	}

}
