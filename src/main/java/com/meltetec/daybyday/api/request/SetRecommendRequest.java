/*
 * Sets the recommend flag for several goods of one shop in a single call. The ids list is joined
 * into one goodsids value and posted with the shop id and a single recommend value; the reply body
 * is ignored.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.util.GoodsIdsJoiner;

import java.util.List;

/**
 * 推荐商品
 */
public final class SetRecommendRequest extends ErrorDisplay<Void> {

	private SetRecommendRequest(Context context, List<GoodsIdsJoiner> ids,
			int shopId, int recommend) {
		super(context, UrlConfig.buildUrl(UrlConfig.recommendGoods));

		addParam("goodsids", GoodsIdsJoiner.join(ids));
		addParam("shopid", shopId);
		addParam("recommend", recommend);
	}

	/**
	 * create takes the id list before shopId, unlike most factories here.
	 */
	public static SetRecommendRequest create(Context context, List<GoodsIdsJoiner> ids,
			int shopId, int recommend) {
		return new SetRecommendRequest(context, ids, shopId, recommend);
	}

	@Override
	protected final Void parseBody(Object body) {
		return null;
	}
}
