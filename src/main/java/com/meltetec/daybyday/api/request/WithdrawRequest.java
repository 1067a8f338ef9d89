/*
 * Files a withdrawal for a shop, posting the amount as outMoney and the note under the key
 * remakrs. The reply body is ignored.
 */
package com.meltetec.daybyday.api.request;

import android.content.Context;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.UrlConfig;

/**
 * 提现申请
 */
public final class WithdrawRequest extends ErrorDisplay<Void> {

	private WithdrawRequest(Context context, int shopId, double money, String remark) {
		super(context, UrlConfig.buildUrl(UrlConfig.withdraw));

		addParam("shopid", shopId);
		// money is a double here, while goods prices elsewhere are sent as a float.
		addParam("outMoney", money);
		addParam("remakrs", remark);
	}

	public static WithdrawRequest create(Context context, int shopId,
			double money, String remark) {
		return new WithdrawRequest(context, shopId, money, remark);
	}

	@Override
	protected final Void parseBody(Object body) {
		return null;
	}
}
