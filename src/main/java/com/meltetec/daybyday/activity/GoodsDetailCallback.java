/*
 * Delivers the goods detail response to GoodsDetailActivity. The result goes through
 * ErrorDisplay.showLoadingError with the activity's loadingView first, and only when that returns
 * false is result.data cast to GoodsDetailParser and passed to onGoodsDetailLoaded.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.api.response.GoodsDetailParser;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class GoodsDetailCallback implements ResponseCallback {

    final GoodsDetailActivity activity;

    GoodsDetailCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestType, ProtocolResult result) {
        if (!ErrorDisplay.showLoadingError(activity.loadingView, requestType, result)) {
            activity.onGoodsDetailLoaded((GoodsDetailParser) result.data);
        }
    }
}
