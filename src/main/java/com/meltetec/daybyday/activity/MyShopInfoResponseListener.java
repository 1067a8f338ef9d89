/*
 * Handles the shop-info load response. ErrorDisplay reports any failure on the activity's
 * loadingView. Only when showLoadingError returns false is the result data cast to ShopInfoParser
 * and bound to the screen.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.ShopInfoParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class MyShopInfoResponseListener implements ResponseCallback {

	final MyShopInfoActivity activity;

	MyShopInfoResponseListener(MyShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int id, ProtocolResult result) {
		// error
		boolean error = ErrorDisplay.showLoadingError(
				this.activity.loadingView, id, result);
		if (!error) {
			MyShopInfoActivity.bindShopInfo(this.activity,
					(ShopInfoParser) result.data);
		}
	}

}
