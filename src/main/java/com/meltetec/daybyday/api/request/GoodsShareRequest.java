/*
 * Request for one goods item's share data from the goodsQrcode URL, keyed by goodsid.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.GoodsShareParser;

/**
 * 商品分享
 */
public final class GoodsShareRequest
		extends ErrorDisplay<GoodsShareParser> {

	/**
	 * Sends only goodsid to the goodsQrcode URL, with no shop id. The reply is parsed into a fresh
	 * GoodsShareParser.
	 */
	private GoodsShareRequest(Context context, int goodsId) {
		super(context, UrlConfig.buildUrl(UrlConfig.goodsQrcode));

		addParam("goodsid", goodsId);
	}

	/**
	 * Static factory over the private constructor. Each call builds a new request for the given
	 * goodsId.
	 */
	public static GoodsShareRequest create(Context context, int goodsId) {
		return new GoodsShareRequest(context, goodsId);
	}

	@Override
	protected final GoodsShareParser parseBody(Object body) {
		// parseBody declares no JSONException here, so this parser's parse throws no checked
		// exception.
		GoodsShareParser parser = new GoodsShareParser();
		parser.parse(body);

		return parser;
	}
}
