/*
 * Order summary for one shop. The reply is read as order status data.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.OrderStatusParser;

/**
 * 订单概况
 */
public final class OrderOverviewRequest extends ErrorDisplay<OrderStatusParser> {

	private OrderOverviewRequest(Context context, int shopId) {
		// Only shopid is sent to the order URL. The reply is parsed into a fresh
		// OrderStatusParser.
		super(context, UrlConfig.buildUrl(UrlConfig.order));

		addParam("shopid", shopId);
	}

	/**
	 * Static factory over the private constructor. shopId is sent as given.
	 */
	public static OrderOverviewRequest create(Context context, int shopId) {
		return new OrderOverviewRequest(context, shopId);
	}

	@Override
	protected final OrderStatusParser parseBody(Object body) {
		OrderStatusParser parser = new OrderStatusParser();
		parser.parse(body);

		return parser;
	}
}
