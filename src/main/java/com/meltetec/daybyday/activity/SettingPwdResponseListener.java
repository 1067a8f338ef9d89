/*
 * Handles the change-password response. Loading is hidden on every response and failures appear as
 * a toast. The activity finishes only on success, so after a failure the user stays on the form
 * with their input kept.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class SettingPwdResponseListener implements ResponseCallback {

    final SettingPwdActivity activity;

    SettingPwdResponseListener(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int id, ProtocolResult result) {
        this.activity.hideLoading();
        // loading end
        // error
        boolean error = ErrorDisplay.showErrorToast(this.activity, id, result,
                R.string.loading_data_failed);
        if (!error) {
            this.activity.finish();
        }
    }

}
