/*
 * Paged adapter for orders. The status and rowCount fixed at construction are sent with every
 * OrderListRequest. rowCount is also given to each OrderListBinder that createHolder makes.
 * parseList converts an OrderPageParser page into OrderData rows.
 */
package com.meltetec.daybyday.activity.loaders;

import android.content.Context;

import com.meltetec.daybyday.abs.BaseListAdapter;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.activity.item.OrderListBinder;
import com.meltetec.daybyday.api.request.OrderListRequest;
import com.meltetec.daybyday.api.response.OrderPageParser;
import com.meltetec.daybyday.api.util.Order;
import com.meltetec.daybyday.api.util.OrderData;
import com.meltetec.daybyday.lib.protocol.Requestable;

import java.util.ArrayList;
import java.util.List;

public final class TwoKeyListLoader extends BaseListAdapter {
	
	private int status ;
	/**
	 * One value is shared by the request and the row binder, so the two always use the same count.
	 */
	private int rowCount;

	public TwoKeyListLoader(Context context, int status,int count) {
		super(context);
		this.status = status;
		this.rowCount = count ;
	}

	@Override
	public ItemViewFactory createHolder() {
		return new OrderListBinder(rowCount);
	}

	@Override
	public Requestable createRequest(int pageIndex) {
		return OrderListRequest.create(context, status, rowCount, pageIndex);
	}

	@Override
	public List<?> parseList(Object object) {
		// A response of any other type makes this cast throw ClassCastException.
		OrderPageParser result = (OrderPageParser) object;
		final List<OrderData> list = new ArrayList<OrderData>();
		// A null result gives an empty list rather than null.
		if (result != null) {
			List<Order> items = result.items;
			for (int i = 0; i < items.size(); i++) {
				// Each Order becomes one OrderData, in the server's order.
				OrderData item = OrderData.from(items.get(i));
				list.add(item);
			}
		}
		return list;
	}

	@Override
	public boolean hasMore(Object object) {
		// For example, a page of 20 items gives true and a page of 19 gives false.
		OrderPageParser result = (OrderPageParser) object;
		// true only when a full page of 20 items came back
		return result != null && result.items.size() >= 20;
	}

}
