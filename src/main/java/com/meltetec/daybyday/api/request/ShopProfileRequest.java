/*
 * Fetches a shop's profile by its shopid from the my-shop endpoint and returns the reply parsed
 * into a new ShopInfoParser. shopid is the only parameter sent.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.ShopInfoParser;

/**
 * 获取店铺信息
 */
public final class ShopProfileRequest extends ErrorDisplay<ShopInfoParser> {

	private ShopProfileRequest(Context context, int shopId) {
		super(context, UrlConfig.buildUrl(UrlConfig.myShop));

		addParam("shopid", shopId);
	}

	public static ShopProfileRequest create(Context context, int shopId) {
		return new ShopProfileRequest(context, shopId);
	}

	@Override
	protected final ShopInfoParser parseBody(Object body) {
		// A new parser is made for each call, so no parsed state is shared between requests.
		ShopInfoParser parser = new ShopInfoParser();
		parser.parse(body);

		return parser;
	}
}
