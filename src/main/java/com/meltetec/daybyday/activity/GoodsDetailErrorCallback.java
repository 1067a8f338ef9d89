/*
 * Response callback for GoodsDetailActivity. It hands the result to ErrorDisplay.showErrorToast
 * with R.string.msg_server_error as the message resource. When that call reports nothing, it
 * notifies the activity through onShelfStatusChanged, so the activity only reacts to a request
 * that got through.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class GoodsDetailErrorCallback implements ResponseCallback {

    final GoodsDetailActivity activity;

    GoodsDetailErrorCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestType, ProtocolResult result) {
        // Loading is always hidden first; onShelfStatusChanged runs only when showErrorToast returns
        // false.
        activity.hideLoading();
        if (!ErrorDisplay.showErrorToast(activity, requestType, result, R.string.msg_server_error)) {
            activity.onShelfStatusChanged();
        }
    }
}
