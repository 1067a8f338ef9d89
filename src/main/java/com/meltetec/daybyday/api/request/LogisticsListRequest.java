/*
 * Logistics list request. The only state it carries is its URL, and parseBody fills a new
 * LogisticsListParser for each reply.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.LogisticsListParser;

import org.json.JSONException;

/**
 * 获取物流信息
 */
public final class LogisticsListRequest extends ErrorDisplay<LogisticsListParser> {

	private LogisticsListRequest(Context context) {
		// Sends no parameters to logisticsList. The reply fills a LogisticsListParser.
		super(context, UrlConfig.buildUrl(UrlConfig.logisticsList));
	}

	/**
	 * Static factory over the private constructor. Each call gives a new, identical request.
	 */
	public static LogisticsListRequest create(Context context) {
		return new LogisticsListRequest(context);
	}

	/**
	 * JSONException from parsing is not caught here.
	 */
	@Override
	protected final LogisticsListParser parseBody(Object body)
			throws JSONException {
		LogisticsListParser parser = new LogisticsListParser();
		parser.parse(body);

		return parser;
	}
}
