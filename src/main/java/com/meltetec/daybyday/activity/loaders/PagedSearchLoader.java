/*
 * Paged goods adapter, like the plain list one, except that rows use GoodsCheckHolder and pages
 * are fetched with GoodsListRequest.createWithStat. Both calls use the categoryId and brandId
 * fixed at construction. parseList converts a GoodsPageParser page into GoodsData rows.
 */
package com.meltetec.daybyday.activity.loaders;

import android.content.Context;

import com.meltetec.daybyday.abs.BaseListAdapter;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.activity.item.GoodsCheckHolder;
import com.meltetec.daybyday.api.request.GoodsListRequest;
import com.meltetec.daybyday.api.response.GoodsPageParser;
import com.meltetec.daybyday.api.util.Goods;
import com.meltetec.daybyday.api.util.GoodsData;
import com.meltetec.daybyday.lib.protocol.Requestable;

import java.util.ArrayList;
import java.util.List;

public final class PagedSearchLoader extends BaseListAdapter {

	/**
	 * Both ids are set once and sent unchanged with every page request.
	 */
	private int categoryId, brandId;
	public PagedSearchLoader(Context context, int categoryId, int brandId) {
		super(context);
		this.categoryId = categoryId;
		this.brandId = brandId;
	}

	@Override
	public ItemViewFactory createHolder() {
		return new GoodsCheckHolder();
	}

	@Override
	public List<?> parseList(Object object) {
		// A response of any other type makes this cast throw ClassCastException.
		GoodsPageParser result = (GoodsPageParser) object;
		final List<GoodsData> list = new ArrayList<GoodsData>();
		// A null result gives an empty list rather than null.
		if (result != null) {
			List<Goods> items = result.items;
			for (int i = 0; i < items.size(); i++) {
				// Each Goods becomes one GoodsData, in the server's order.
				GoodsData item = GoodsData.from(items.get(i));
				list.add(item);
			}
		}
		return list;
	}

	@Override
	public boolean hasMore(Object object) {
		// For example, a page of 20 items gives true and a page of 19 gives false.
		GoodsPageParser result = (GoodsPageParser) object;
		// true only when a full page of 20 items came back
		return result != null && result.items.size() >= 20;
	}

	@Override
	public Requestable createRequest(int pageIndex) {
		return GoodsListRequest.createWithStat(context, categoryId, brandId, pageIndex);
	}

}
