/*
 * Paged adapter for withdrawal records. createRequest builds a WithdrawListRequest for a page
 * index using the type fixed at construction. parseList copies each Withdrawal into a new
 * WithdrawalData shown by StatusTextHolder. hasMore decides whether another page is worth asking
 * for.
 */
package com.meltetec.daybyday.activity.loaders;

import android.content.Context;

import com.meltetec.daybyday.abs.BaseListAdapter;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.activity.item.StatusTextHolder;
import com.meltetec.daybyday.api.request.WithdrawListRequest;
import com.meltetec.daybyday.api.response.WithdrawalPageParser;
import com.meltetec.daybyday.api.util.Withdrawal;
import com.meltetec.daybyday.api.util.WithdrawalData;
import com.meltetec.daybyday.lib.protocol.Requestable;

import java.util.ArrayList;
import java.util.List;

public final class SimpleListLoader extends BaseListAdapter {

	/**
	 * Sent unchanged with every page request.
	 */
	private int type;
	
	public SimpleListLoader(Context context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	public ItemViewFactory createHolder() {
		return new StatusTextHolder();
	}

	@Override
	public Requestable createRequest(int pageIndex) {
		return WithdrawListRequest.create(context, type, pageIndex);
	}

	@Override
	public List<?> parseList(Object object) {
		// A response of any other type makes this cast throw ClassCastException.
		WithdrawalPageParser result = (WithdrawalPageParser) object;
		final List<WithdrawalData> list = new ArrayList<WithdrawalData>();
		// A null result gives an empty list rather than null.
		if (result != null) {
			List<Withdrawal> items = result.items;
			for (int i = 0; i < items.size(); i++) {
				Withdrawal source = items.get(i);
				// Unlike the other loaders, the row is filled field by field instead of through a
				// from method. Only time, outMoney and status are copied, so a field added to
				// WithdrawalData needs a line here.
				WithdrawalData item = new WithdrawalData();
				item.time = source.time ;
				item.outMoney = source.outMoney ;
				item.status = source.status ;
				list.add(item);
			}
		}
		return list;
	}

	@Override
	public boolean hasMore(Object object) {
		// For example, a page of 20 items gives true and a page of 19 gives false.
		WithdrawalPageParser result = (WithdrawalPageParser) object;
		// true only when a full page of 20 items came back
		return result != null && result.items.size() >= 20;
	}

}
