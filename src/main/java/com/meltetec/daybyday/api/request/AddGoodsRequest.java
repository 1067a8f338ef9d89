/*
 * Builds the add-goods call: a private constructor fills the form parameters, and the static
 * create factory is the only way code outside the class gets an instance. parseBody discards the
 * server body, so a successful call yields null.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.util.FileIdsJoiner;

import java.util.List;

/**
 * 添加商品
 */
public final class AddGoodsRequest extends ErrorDisplay<Void> {

	private AddGoodsRequest(Context context, int shopId, String name, int typeId, int topicId,
			boolean recommend, float price, int stock, List<FileIdsJoiner> ids) {
		super(context, UrlConfig.buildUrl(UrlConfig.addGoods));

		addParam("shopid", shopId);
		addParam("name", name);
		addParam("typeid", typeId);
		addParam("topicid", topicId);
		addParam("isrecommand", recommend);
		addParam("price", price);
		addParam("stock", stock);

		// The image list is collapsed by FileIdsJoiner.join into the single fileids value, after
		// all the scalar fields are set.
		addParam("fileids", FileIdsJoiner.join(ids));
	}

	public static AddGoodsRequest create(Context context, int shopId, String name, int typeId,
			int topicId, boolean recommend, float price, int stock, List<FileIdsJoiner> ids) {
		return new AddGoodsRequest(context, shopId, name, typeId, topicId, recommend, price, stock,
				ids);
	}

	@Override
	protected final Void parseBody(Object body) {
		return null;
	}
}
