/*
 * Callback for a brand list fetch that fills the goods-add screen. showProgress marks a fetch the
 * user can see: only then is loading hidden and an error toasted, while a background fetch drops
 * its error silently. replace is handed on to fillSellDownGoods.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.BrandListParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class GoodsAddSellDownFetchListener implements ResponseCallback {

    final GoodsAddActivity activity;
    final boolean showProgress;
    final boolean replace;

    GoodsAddSellDownFetchListener(GoodsAddActivity activity, boolean showProgress, boolean replace) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.replace = replace;
    }

    @Override
    public final void onResult(int id, ProtocolResult result) {
        // error
        String error = ErrorDisplay.getErrorMessage(this.activity, id, result, R.string.loading_data_failed);
        // hide progress if needed
        if (this.showProgress) {
            activity.hideLoading();
        }
        if (!StringUtils.isEmpty(error)) {
            // show error handler
            if (this.showProgress) {
                ToastUtils.show(activity, error);
            }
        } else {
            // On success the parsed brand list goes to fillSellDownGoods, with replace passed through
            // unchanged.
            GoodsAddActivity.fillSellDownGoods(this.activity,
                    (BrandListParser) result.data, this.replace);
        }
    }

}
