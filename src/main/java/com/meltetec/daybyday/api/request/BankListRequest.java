/*
 * Request for the bank-card list, sent to the bankList URL. parseBody fills a new parser from each
 * reply body.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.CategoryListParser;

import org.json.JSONException;

/**
 * 绑定银行卡列表
 */
public final class BankListRequest extends ErrorDisplay<CategoryListParser> {

	private BankListRequest(Context context) {
		// Sends no parameters. The bankList reply is parsed into a CategoryListParser, which may
		// throw JSONException that is not caught here.
		super(context, UrlConfig.buildUrl(UrlConfig.bankList));
	}

	/**
	 * Static factory. The constructor is private, so this is the only way to build the request.
	 */
	public static BankListRequest create(Context context) {
		return new BankListRequest(context);
	}

	@Override
	protected final CategoryListParser parseBody(Object body)
			throws JSONException {
		CategoryListParser parser = new CategoryListParser();
		parser.parse(body);

		return parser;
	}
}
