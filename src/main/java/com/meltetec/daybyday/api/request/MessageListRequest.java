/*
 * Paged message list for one shop. Each call asks for one page of PAGE_SIZE entries, and
 * MessagePageParser reads the reply.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.MessagePageParser;

import org.json.JSONException;

/**
 * 消息列表
 */
public final class MessageListRequest extends ErrorDisplay<MessagePageParser> {
	/**
	 * Every page asks for this many entries, so a caller loading pages in turn gets up to 20 more
	 * per call.
	 */
	private static final int PAGE_SIZE = 20;

	private MessageListRequest(Context context, int shopId, int page) {
		super(context, UrlConfig.buildUrl(UrlConfig.messageList));

		addParam("shopid", shopId);
		addParam("page", page);
		// Sent as count, not pageSize, matching the withdrawal list. It is fixed at 20, so callers
		// only pick page.
		addParam("count",PAGE_SIZE);
	}

	/**
	 * Callers choose only shopId and page; the page size is not theirs to set.
	 */
	public static MessageListRequest create(Context context, int shopId, int page) {
		return new MessageListRequest(context, shopId, page);
	}

	@Override
	protected final MessagePageParser parseBody(Object body) throws JSONException {
		MessagePageParser parser = new MessagePageParser();
		parser.parse(body);

		return parser;
	}
}
