/*
 * Delivers a summary response to IncomeWaitActivity. The result goes through
 * ErrorDisplay.showLoadingError with the activity's loadingView first, and only when that returns
 * false is result.data cast to MoneySummaryParser and passed to the activity's onStatisticsLoaded.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.MoneySummaryParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class IncomeWaitResponseCallback implements ResponseCallback {
    final IncomeWaitActivity activity;

    IncomeWaitResponseCallback(IncomeWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestType, ProtocolResult result) {
        if (!ErrorDisplay.showLoadingError(activity.loadingView, requestType, result)) {
            activity.onStatisticsLoaded((MoneySummaryParser) result.data);
        }
    }
}
