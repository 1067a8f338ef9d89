/*
 * Paged withdrawal list for one shop. It asks for a fixed 20 entries per page and reads each reply
 * into a new WithdrawalPageParser.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.WithdrawalPageParser;

import org.json.JSONException;

/**
 * 提现列表
 */
public final class WithdrawListRequest
		extends ErrorDisplay<WithdrawalPageParser> {
	private static final int PAGE_SIZE = 20;

	private WithdrawListRequest(Context context, int shopId, int page) {
		super(context, UrlConfig.buildUrl(UrlConfig.withdrawList));

		addParam("shopid", shopId);
		addParam("page", page);
		// Page size goes out as count here, not pageSize as in the goods and order lists. It is
		// fixed at 20, and only page varies.
		addParam("count", PAGE_SIZE);
	}

	/**
	 * Callers choose only shopId and page.
	 */
	public static WithdrawListRequest create(Context context, int shopId, int page) {
		return new WithdrawListRequest(context, shopId, page);
	}

	@Override
	protected final WithdrawalPageParser parseBody(Object body) throws JSONException {
		WithdrawalPageParser parser = new WithdrawalPageParser();
		parser.parse(body);

		return parser;
	}
}
