/*
 * Home page data request for one shop. The reply is read as income data by IncomeParser.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.IncomeParser;

/**
 * 首页数据
 */
public final class MainPageRequest extends ErrorDisplay<IncomeParser> {

	private MainPageRequest(Context context, int shopId) {
		// Only shopid is sent; the mainPage reply is parsed into a fresh IncomeParser.
		super(context, UrlConfig.buildUrl(UrlConfig.mainPage));

		addParam("shopid", shopId);
	}

	/**
	 * shopId is sent as given. Nothing here checks that it is positive.
	 */
	public static MainPageRequest create(Context context, int shopId) {
		return new MainPageRequest(context, shopId);
	}

	@Override
	protected final IncomeParser parseBody(Object body) {
		// A new parser per call keeps responses from sharing state.
		IncomeParser parser = new IncomeParser();
		parser.parse(body);

		return parser;
	}
}
