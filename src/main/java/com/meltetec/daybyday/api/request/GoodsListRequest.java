package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.GoodsPageParser;

/**
 * 商品查询
 * 
 * status 小于 0 时不传 recommend
 */
public final class GoodsListRequest extends ErrorDisplay<GoodsPageParser> {
	/**
	 * Sent as pageSize on every request, so callers only choose the page.
	 */
	private static final int PAGE_SIZE = 20;

	private GoodsListRequest(Context context, int shopId, int stat, int status,
			int page) {

		super(context, UrlConfig.buildUrl(UrlConfig.goodsList));

		addParam("shopid", shopId);
		addParam("stat", stat);
		// A negative status leaves recommend out altogether; 0 and above are sent.
		if (status >= 0) {
			addParam("recommend", status);
		}

		addParam("page", page);
		addParam("pageSize", PAGE_SIZE);
	}

	public static GoodsListRequest create(Context context, int shopId,
			int status, int page) {
		// create sends its status as stat (the shelf tabs: 0 on sale, 1 off shelf) and leaves
		// recommend out, while createWithStat sends stat 0 and its status as recommend.
		return createInternal(context, shopId, status, -1, page);
	}

	private static GoodsListRequest createInternal(Context context, int shopId,
			int stat, int status, int page) {
		return new GoodsListRequest(context, shopId, stat, status, page);
	}

	public static GoodsListRequest createWithStat(Context context, int shopId,
			int status, int page) {
		return createInternal(context, shopId, 0, status, page);
	}

	@Override
	protected final GoodsPageParser parseBody(Object body) {
		GoodsPageParser parser = new GoodsPageParser();
		parser.parse(body);

		return parser;
	}
}
