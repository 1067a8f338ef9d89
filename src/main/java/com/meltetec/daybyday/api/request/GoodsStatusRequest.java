/*
 * Changes the status of one goods item in a shop by posting goodsid, shopid and status to the
 * status endpoint. create takes goodsId before shopId, the reverse of most requests here.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;

/**
 * 更改商品状态
 */
public final class GoodsStatusRequest extends ErrorDisplay<Void> {

	private GoodsStatusRequest(Context context, int goodsId, int shopId, int status) {
		super(context, UrlConfig.buildUrl(UrlConfig.statusGoods));

		addParam("goodsid", goodsId);
		addParam("shopid", shopId);
		addParam("status", status);
	}

	public static GoodsStatusRequest create(Context context, int goodsId, int shopId, int status) {
		return new GoodsStatusRequest(context, goodsId, shopId, status);
	}

	@Override
	protected final Void parseBody(Object body) {
		return null;
	}
}
