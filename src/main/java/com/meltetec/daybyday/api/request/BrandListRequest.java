/*
 * Request for the goods brand list at the goodsTopic URL. Each reply body is parsed into a new
 * BrandListParser, the type GoodsAddSellDownFetchListener expects in result.data.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.BrandListParser;

import org.json.JSONException;

/**
 * 获取商品品牌信息
 */
public final class BrandListRequest extends ErrorDisplay<BrandListParser> {

	/**
	 * Takes no parameters, not even a shop id, so the same request is built every time.
	 */
	private BrandListRequest(Context context) {
		super(context, UrlConfig.buildUrl(UrlConfig.goodsTopic));
	}

	/**
	 * Only entry point, since the constructor is private.
	 */
	public static BrandListRequest create(Context context) {
		return new BrandListRequest(context);
	}

	/**
	 * Parsing may throw JSONException, which is not caught here.
	 */
	@Override
	protected final BrandListParser parseBody(Object body)
			throws JSONException {
		BrandListParser parser = new BrandListParser();
		parser.parse(body);

		return parser;
	}
}
