/*
 * Marks an order as shipped by posting the order id, the logistics id under logid and the shipment
 * code under shipCode. No shop id is sent, and the reply body is ignored.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;

/**
 * 订单发货
 */
public final class ShipOrderRequest extends ErrorDisplay<Void> {

	private ShipOrderRequest(Context context, int orderId, int logistics, String code) {
		super(context, UrlConfig.buildUrl(UrlConfig.ship));

		addParam("orderid", orderId);
		addParam("logid", logistics);  //物流ID
		addParam("shipCode", code);
	}

	public static ShipOrderRequest create(Context context, int orderId,
			int logistics, String code) {
		return new ShipOrderRequest(context, orderId, logistics, code);
	}

	@Override
	protected final Void parseBody(Object body) {
		return null;
	}
}
