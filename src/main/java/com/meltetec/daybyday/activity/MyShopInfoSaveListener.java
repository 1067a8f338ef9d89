/*
 * Handles the response to saving shop info. It keeps the exact values that were sent, so on
 * success the same values can be written into the activity's local state through updateLocalInfo.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class MyShopInfoSaveListener implements ResponseCallback {

	final MyShopInfoActivity activity;
	final int code;
	/**
	 * These are the submitted field values, captured when the request was made; later edits to the
	 * form do not change them.
	 */
	final String name, address, linkman, linkPhone, comment;

	MyShopInfoSaveListener(MyShopInfoActivity activity, int code,
			String name, String address, String linkman, String linkPhone,
			String comment) {
		this.activity = activity;
		this.code = code;
		this.name = name;
		this.address = address;
		this.linkman = linkman;
		this.linkPhone = linkPhone;
		this.comment = comment;
	}

	@Override
	public final void onResult(int id, ProtocolResult result) {
		// Loading is hidden before the error check, so it ends on both success and failure.
		activity.hideLoading(); // loading end
		// error
		boolean error = ErrorDisplay.showErrorToast(this.activity, id, result,
				R.string.loading_data_failed);
		// A failed save leaves the local info untouched; showErrorToast has already shown the
		// message.
		if (!error) {
			this.activity.updateLocalInfo(this.code, this.name, this.address,
					this.linkman, this.linkPhone, this.comment);
		}
	}

}
