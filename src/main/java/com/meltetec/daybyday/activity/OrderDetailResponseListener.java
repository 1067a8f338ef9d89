/*
 * Handles the order detail response. Failures are shown on the activity's loadingView. bindOrder
 * runs with the OrderDetailParser data only when showLoadingError returns false.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.OrderDetailParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class OrderDetailResponseListener implements ResponseCallback {

    final OrderDetailActivity activity;

    OrderDetailResponseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int id, ProtocolResult result) {
        // error
        boolean error = ErrorDisplay.showLoadingError(
                this.activity.loadingView, id, result);
        if (!error) {
            this.activity.bindOrder((OrderDetailParser) result.data);
        }
    }
}
