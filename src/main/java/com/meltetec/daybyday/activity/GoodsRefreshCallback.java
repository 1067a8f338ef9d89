/*
 * Delivers a list response to GoodsDetailActivity. An error message is derived from the result
 * before anything else. A non-empty message ends the call with no data passed on. Otherwise
 * result.data is cast to BrandListParser and handed to onAttributesLoaded together with the
 * refresh flag.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.BrandListParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class GoodsRefreshCallback implements ResponseCallback {
    final boolean refresh;
    final GoodsDetailActivity activity;
    final boolean showLoading;

    /**
     * loading decides both whether hideLoading runs and whether an error is toasted; reset is
     * passed unchanged to onAttributesLoaded.
     */
    GoodsRefreshCallback(GoodsDetailActivity activity, boolean loading, boolean reset) {
        this.activity = activity;
        this.showLoading = loading;
        this.refresh = reset;
    }

    @Override
    public void onResult(int requestType, ProtocolResult result) {
        String errorMessage = ErrorDisplay.getErrorMessage(activity, requestType, result, R.string.msg_server_error);
        if (showLoading) {
            activity.hideLoading();
        }
        // For a request made without loading, an error is dropped silently: no toast and no data.
        if (!com.meltetec.daybyday.lib.network.StringUtils.isEmpty(errorMessage)) {
            if (showLoading) {
                com.meltetec.daybyday.lib.network.ToastUtils.show(activity, errorMessage);
                return;
            }
            return;
        }
        activity.onAttributesLoaded((BrandListParser) result.data, refresh);
    }
}
