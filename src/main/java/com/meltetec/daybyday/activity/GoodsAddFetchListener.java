/*
 * Handles the response to a sub-category fetch for the goods-add screen. An empty error message
 * from ErrorDisplay means success, and the parsed SubCategoryListParser is passed to
 * fillSellingGoods. The showProgress flag controls both the loading indicator and the error toast.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.SubCategoryListParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class GoodsAddFetchListener implements ResponseCallback {

    final GoodsAddActivity activity;
    /**
     * showProgress marks a foreground load; replace is forwarded unchanged to fillSellingGoods.
     */
    final boolean showProgress, replace;

    GoodsAddFetchListener(GoodsAddActivity activity, boolean showProgress, boolean replace) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.replace = replace;
    }

    @Override
    public final void onResult(int id, ProtocolResult result) {
        // error
        String error = ErrorDisplay.getErrorMessage(this.activity, id, result, R.string.loading_data_failed);
        // Loading is hidden only if this request showed it, whether the request succeeded or
        // failed.
        if (this.showProgress) {
            activity.hideLoading();
        }
        if (!StringUtils.isEmpty(error)) {
            // A background fetch (showProgress false) drops its error without any message to the
            // user.
            if (this.showProgress) {
                ToastUtils.show(activity, error);
            }
        } else {
            // replace is passed through unchanged to fillSellingGoods.
            GoodsAddActivity.fillSellingGoods(activity, (SubCategoryListParser) result.data, this.replace);
        }
    }

}
