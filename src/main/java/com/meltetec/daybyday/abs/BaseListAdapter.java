/*
 * Paged list adapter whose subclasses build the request for a page number, parse a response into
 * items and tell whether more pages follow. refresh restarts at page 1 and replaces the items;
 * loadMore moves to the next page and appends. Each response goes to a ListRequestCallback, which
 * stores lastResponse, reports to the listener and delivers the items. setListener and
 * setRequestManager must both be called before either load.
 */
package com.meltetec.daybyday.abs;

import android.content.Context;

import com.meltetec.daybyday.lib.protocol.Requestable;
import com.meltetec.daybyday.lib.protocol.ResultListener;

import java.util.List;

public abstract class BaseListAdapter extends ListItemAdapter {

	boolean cancelled = false;

	boolean prepend = false;

	/**
	 * Starts at 0, so the first refresh or loadMore both ask for page 1.
	 */
	int page = 0;

	Object lastResponse;

	ListStatusListener listener;

	private ResultListener requestManager;

	public BaseListAdapter(Context context) {
		super(context);
	}

	public final void setListener(ListStatusListener listener) {
		this.listener = listener;
	}

	public final void setRequestManager(ResultListener requestManager) {
		this.requestManager = requestManager;
	}

	public abstract Requestable createRequest(int page);

	public abstract List parseList(Object response);

	public abstract boolean hasMore(Object response);

	public static List emptyList() {
		return null;
	}

	/**
	 * 刷新
	 */
	public final void refresh() {
		page = 1;
		Requestable request = createRequest(page);
		// Whatever request() returns is passed to requestManager; a missing manager throws
		// NullPointerException here.
		requestManager.onResult(request
				.request(new ListRequestCallback(this, new AdapterDataSetter(
						this), LoadMode.onRefresh)));
	}

	/**
	 * 加载更多
	 */
	public final void loadMore() {
		// The page number moves before the request is sent; ListRequestCallback steps it back when
		// this load fails.
		page++;
		Requestable request = createRequest(page);
		requestManager.onResult(request
				.request(new ListRequestCallback(this, new AdapterDataAppender(
						this), LoadMode.onLoadMore)));
	}

	/**
	 * 当前加载页
	 * 
	 * @return
	 */
	public final int getPage() {
		return page;
	}
}
