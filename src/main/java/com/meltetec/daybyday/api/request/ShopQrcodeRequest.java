/*
 * Request for one shop's QR code data at the shopQrcode URL, sending only shopid.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.ShopQrcodeParser;

/**
 * 获取微店信息
 */
public final class ShopQrcodeRequest extends ErrorDisplay<ShopQrcodeParser> {

	private ShopQrcodeRequest(Context context, int shopId) {
		super(context, UrlConfig.buildUrl(UrlConfig.shopQrcode));

		addParam("shopid", shopId);
	}

	/**
	 * Static factory over the private constructor. Each call yields a new request.
	 */
	public static ShopQrcodeRequest create(Context context, int shopId) {
		return new ShopQrcodeRequest(context, shopId);
	}

	@Override
	protected final ShopQrcodeParser parseBody(Object body) {
		// Each response goes into a fresh ShopQrcodeParser, so no parsed state carries over
		// between calls.
		ShopQrcodeParser parser = new ShopQrcodeParser();
		parser.parse(body);

		return parser;
	}
}
