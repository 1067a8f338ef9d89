package com.meltetec.daybyday.lib.listview;

/**
 * onRefresh fires on release past the header threshold, and onLoadMore comes from startLoading.
 * The list stays busy until onRefreshComplete or onLoadComplete is called.
 */
public interface RefreshListener {
	/**
	 * On refresh
	 */
	public abstract void onRefresh();

	/**
	 * On load more
	 */
	public abstract void onLoadMore();
}
