/*
 * Fetches goods categories for a shop, optionally under one parent, and turns the reply into a
 * SubCategoryListParser.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.response.SubCategoryListParser;

/**
 * 获取商品分类信息
 * 
 * parentId 为 -1 时传 null
 */
public final class GoodsCategoryRequest extends
		ErrorDisplay<SubCategoryListParser> {

	private GoodsCategoryRequest(Context context, int shopId, int parentId) {
		super(context, UrlConfig.buildUrl(UrlConfig.goodsClass));

		addParam("shopid", shopId);
		// The key is added in both branches and only its value differs. For example, create(ctx,
		// 5, -1) sends shopid 5 with parentId null, while create(ctx, 5, 12) sends parentId 12.
		if (parentId != -1) {
			addParam("parentId", parentId);
		} else {
			addParam("parentId", null);
		}
	}

	public static GoodsCategoryRequest create(Context context, int shopId,
			int parentId) {
		return new GoodsCategoryRequest(context, shopId, parentId);
	}

	@Override
	protected final SubCategoryListParser parseBody(Object body) {
		SubCategoryListParser parser = new SubCategoryListParser();
		parser.parse(body);

		return parser;
	}
}
