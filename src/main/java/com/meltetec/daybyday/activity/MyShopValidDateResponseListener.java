/*
 * Handles the renewal save response. Loading is hidden on every response. On success, applyRenewal
 * runs with activity.months.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class MyShopValidDateResponseListener implements ResponseCallback {

	final MyShopValidDateActivity activity;

	MyShopValidDateResponseListener(MyShopValidDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int id, ProtocolResult result) {
		// loading end
		activity.hideLoading();
		// error
		boolean error = ErrorDisplay.showErrorToast(this.activity, id, result,
				R.string.loading_data_failed);
		if (!error) {
			// 保存成功
			MyShopValidDateActivity.applyRenewal(this.activity,
					this.activity.months);
		}
	}

}
