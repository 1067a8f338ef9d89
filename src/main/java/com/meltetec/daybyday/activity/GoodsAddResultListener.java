/*
 * Callback for the goods-add request. The loading indicator is hidden on every outcome, and
 * ErrorDisplay toasts any error with loading_data_failed as fallback text.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class GoodsAddResultListener implements ResponseCallback {

    final GoodsAddActivity activity;

    GoodsAddResultListener(GoodsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int id, ProtocolResult result) {
        // 删除完成
        activity.hideLoading();
        // 删除失败
        boolean error = ErrorDisplay.showErrorToast(this.activity, id, result,
                R.string.loading_data_failed);
        // onGoodsAdded runs only when no error was toasted.
        if (!error) {
            GoodsAddActivity.onGoodsAdded(this.activity);
        }
    }

}
