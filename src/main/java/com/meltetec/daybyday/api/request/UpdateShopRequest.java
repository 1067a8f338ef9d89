/*
 * Edits a shop's profile by posting the name, address, contact person, phone and store description
 * for the given shopid. It returns null because the reply body is not read.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;

/**
 * 修改店铺信息
 */
public final class UpdateShopRequest extends ErrorDisplay<Void> {

	/**
	 * 修改店铺信息
	 * @param picId <= 0, no modify
	 */
	private UpdateShopRequest(Context context, int shopId, String name,
			int picId, String addr, String linkman, String linkPhone,
			String storeInfo) {
		super(context, UrlConfig.buildUrl(UrlConfig.modifyShop));

		addParam("shopid", shopId);
		addParam("name", name);
		// picid is left out entirely when it is not positive. For example, picId 0 sends six keys
		// and picId 42 sends seven.
		if (picId > 0) {
			addParam("picid", picId);
		}
		addParam("addr", addr);
		addParam("linkman", linkman);
		addParam("linkphone", linkPhone);
		addParam("store_info", storeInfo);
	}

	public static UpdateShopRequest create(Context context, int shopId,
			String name, int picId, String addr, String linkman, String linkPhone,
			String storeInfo) {
		return new UpdateShopRequest(context, shopId, name, picId, addr,
				linkman, linkPhone, storeInfo);
	}

	@Override
	protected final Void parseBody(Object body) {
		return null;
	}
}
