/*
 * Requests the monthly report for a shop by posting shopid and month to the URL built from
 * UrlConfig.postpone. The reply body is ignored and the result is null.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;

/**
 * 提取月报
 */
public final class MonthlyReportRequest extends ErrorDisplay<Void> {

	private MonthlyReportRequest(Context context, int shopId, int month) {
		super(context, UrlConfig.buildUrl(UrlConfig.postpone));

		addParam("shopid", shopId);
		addParam("month", month);
	}

	public static MonthlyReportRequest create(Context context, int shopId,
			int month) {
		return new MonthlyReportRequest(context, shopId, month);
	}

	@Override
	protected final Void parseBody(Object body) {
		return null;
	}
}
