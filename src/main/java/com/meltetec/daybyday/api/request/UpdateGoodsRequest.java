/*
 * Edits an existing goods item. It sends the same fields as the add-goods request plus goodsid:
 * the target item is named first, and the rest of the form matches the add request key for key.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.api.util.FileIdsJoiner;

import java.util.List;

/**
 * 更新商品
 */
public final class UpdateGoodsRequest extends ErrorDisplay<Void> {

	private UpdateGoodsRequest(Context context, int goodsId, int shopId,
			String name, int typeId, int topicId, boolean recommend,
			float price, int stock, List<FileIdsJoiner> ids) {
		super(context, UrlConfig.buildUrl(UrlConfig.modifyGoods));

		addParam("goodsid", goodsId);
		addParam("shopid", shopId);
		addParam("name", name);
		addParam("typeid", typeId);
		addParam("topicid", topicId);
		addParam("isrecommand", recommend);
		addParam("price", price);
		addParam("stock", stock);

		// All image ids are joined by FileIdsJoiner.join into one fileids string.
		addParam("fileids", FileIdsJoiner.join(ids));
	}

	public static UpdateGoodsRequest create(Context context, int goodsId,
			int shopId, String name, int typeId, int topicId,
			boolean recommend, float price, int stock, List<FileIdsJoiner> ids) {
		// create only forwards its ten arguments, in order, to the private constructor.
		return new UpdateGoodsRequest(context, goodsId, shopId, name, typeId,
				topicId, recommend, price, stock, ids);
	}

	@Override
	protected final Void parseBody(Object body) {
		return null;
	}
}
