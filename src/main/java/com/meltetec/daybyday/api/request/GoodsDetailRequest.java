/*
 * Loads the details of one goods item for a shop, keyed by shopid and goodsid, and parses the
 * reply into a GoodsDetailParser.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.GoodsDetailParser;

import org.json.JSONException;

/**
 * 商品详情
 */
public final class GoodsDetailRequest extends
		ErrorDisplay<GoodsDetailParser> {

	private GoodsDetailRequest(Context context, int shopId, int goodsId) {
		super(context, UrlConfig.buildUrl(UrlConfig.goodsDetail));

		addParam("shopid", shopId);
		addParam("goodsid", goodsId);
	}

	public static GoodsDetailRequest create(Context context, int shopId,
			int goodsId) {
		return new GoodsDetailRequest(context, shopId, goodsId);
	}

	/**
	 * This override declares JSONException, so a JSON error from parse can leave parseBody instead
	 * of being handled here.
	 */
	@Override
	protected final GoodsDetailParser parseBody(Object body)
			throws JSONException {
		GoodsDetailParser parser = new GoodsDetailParser();
		parser.parse(body);

		return parser;
	}
}
