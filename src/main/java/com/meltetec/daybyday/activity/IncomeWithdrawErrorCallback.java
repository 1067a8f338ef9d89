/*
 * Response callback for IncomeWithdrawActivity. It hands the result to ErrorDisplay.showErrorToast
 * with R.string.msg_server_error as the message resource, and reports a request that got through
 * to the activity.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class IncomeWithdrawErrorCallback implements ResponseCallback {
    final IncomeWithdrawActivity activity;

    IncomeWithdrawErrorCallback(IncomeWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestType, ProtocolResult httpResult) {
        // No loading indicator is hidden here; onWithdrawSuccess runs only when showErrorToast
        // returns false.
        if (!ErrorDisplay.showErrorToast(activity, requestType, httpResult, R.string.msg_server_error)) {
            // onWithdrawSuccess is a static method, so the activity instance is passed in as its
            // argument.
            IncomeWithdrawActivity.onWithdrawSuccess(activity);
        }
    }
}
