/*
 * Fetches one page of a shop's orders, filtered by status, and parses it into an OrderPageParser.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.OrderPageParser;

/**
 * 订单查询
 */
public final class OrderListRequest extends ErrorDisplay<OrderPageParser> {
	/**
	 * A fixed page size is sent with every call, so page chooses which block of 20 orders is asked
	 * for.
	 */
	private static final int PAGE_SIZE = 20;

	private OrderListRequest(Context context, int shopId, int status, int page) {
		super(context, UrlConfig.buildUrl(UrlConfig.orderList));

		addParam("shopid", shopId);
		// The status argument is sent under the key stat.
		addParam("stat", status);
		addParam("page", page);
		addParam("pageSize", PAGE_SIZE);
	}

	public static OrderListRequest create(Context context, int shopId, int status, int page) {
		return new OrderListRequest(context, shopId, status, page);
	}

	@Override
	protected final OrderPageParser parseBody(Object body) {
		OrderPageParser parser = new OrderPageParser();
		parser.parse(body);

		return parser;
	}
}
