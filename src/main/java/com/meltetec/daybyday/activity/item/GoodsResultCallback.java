/*
 * Handles the share request's response for a goods row, copying goodsAddr into summary and
 * qrcodeImg into remark before running the pending action.
 */
package com.meltetec.daybyday.activity.item;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.GoodsShareParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class GoodsResultCallback implements ResponseCallback {
	final ActionCallback callback;
	final GoodsItemHolder owner;

	GoodsResultCallback(GoodsItemHolder owner, ActionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(int responseCode, ProtocolResult result) {
		// showErrorToast returning true means an error toast was shown; then only the dialog is
		// dismissed and no action runs.
		if (!ErrorDisplay.showErrorToast(owner.context, responseCode, result, R.string.text_operation_error_refund)) {
			GoodsShareParser parser = (GoodsShareParser) result.data;
			// A null parser leaves summary and remark unchanged, yet the action still runs.
			if (parser != null) {
				owner.goods.summary = parser.goodsAddr;
				owner.goods.remark = parser.qrcodeImg;
			}
			if (callback != null) {
				callback.execute();
			} else {
				owner.loadingDialog.dismiss();
			}
		} else {
			owner.loadingDialog.dismiss();
		}
	}
}
