/*
 * Fetches a shop's income and withdrawal summary from the income endpoint, sending only shopid,
 * and returns the reply parsed into a fresh MoneySummaryParser.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.MoneySummaryParser;

/**
 * 收益、提现统计
 */
public final class ShopStatisticsRequest extends ErrorDisplay<MoneySummaryParser> {

	private ShopStatisticsRequest(Context context, int shopId) {
		super(context, UrlConfig.buildUrl(UrlConfig.income));

		addParam("shopid", shopId);
	}

	public static ShopStatisticsRequest create(Context context, int shopId) {
		return new ShopStatisticsRequest(context, shopId);
	}

	@Override
	protected final MoneySummaryParser parseBody(Object body) {
		// parse fills the parser in place from the raw body, and that same object is then returned
		// as the result.
		MoneySummaryParser parser = new MoneySummaryParser();
		parser.parse(body);

		return parser;
	}
}
