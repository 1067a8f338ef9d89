/*
 * Loads one order's details for a shop, sending the id argument under the orderid key, and parses
 * the reply into an OrderDetailParser.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.OrderDetailParser;

import org.json.JSONException;

/**
 * 获取订单信息
 */
public final class OrderDetailRequest extends ErrorDisplay<OrderDetailParser> {

	private OrderDetailRequest(Context context, int shopId, int id) {
		super(context, UrlConfig.buildUrl(UrlConfig.orderDetail));

		addParam("shopid", shopId);
		addParam("orderid", id);
	}

	public static OrderDetailRequest create(Context context, int shopId, int id) {
		return new OrderDetailRequest(context, shopId, id);
	}

	/**
	 * The throws clause lets a JSONException from parse propagate out of parseBody rather than
	 * being caught here.
	 */
	@Override
	protected final OrderDetailParser parseBody(Object body) throws JSONException {
		OrderDetailParser parser = new OrderDetailParser();
		parser.parse(body);

		return parser;
	}
}
