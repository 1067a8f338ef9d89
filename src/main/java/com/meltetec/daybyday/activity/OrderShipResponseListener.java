/*
 * Handles the ship-order response. Failures are shown as a toast with loading_data_failed as the
 * fallback. finishShipped runs only when showErrorToast returns false.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class OrderShipResponseListener implements ResponseCallback {

	final OrderShipActivity activity;

	OrderShipResponseListener(OrderShipActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int id, ProtocolResult result) {
		// error
		boolean error = ErrorDisplay.showErrorToast(this.activity, id, result,
				R.string.loading_data_failed);
		if (!error) {
			OrderShipActivity.finishShipped(activity);
		}
	}

}
