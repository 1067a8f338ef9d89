/*
 * Handles the order-status count response for the order index screen.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.OrderStatusParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;
import com.meltetec.daybyday.lib.network.StringUtils;

final class OrderIndexResponseListener implements ResponseCallback {

    final OrderIndexActivity activity;

    OrderIndexResponseListener(OrderIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int id, ProtocolResult result) {
        // error
        String error = ErrorDisplay.getErrorMessage(activity, id, result, R.string.loading_data_failed);
        // An empty error message means success. On failure nothing is shown and no loading state
        // changes, so the counts keep their previous values.
        if (StringUtils.isEmpty(error)) {
            OrderIndexActivity.showOrderCounts(this.activity, (OrderStatusParser) result.data);
        }
    }
}
