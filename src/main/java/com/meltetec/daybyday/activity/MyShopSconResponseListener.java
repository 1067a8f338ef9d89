/*
 * Handles the shop QR-code response. ErrorDisplay.showErrorToast shows any failure as a toast,
 * with loading_data_failed as the fallback text. bindQrcode runs only when it returns false, with
 * the data cast to ShopQrcodeParser.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.ShopQrcodeParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class MyShopSconResponseListener implements ResponseCallback {

    final MyShopSconActivity activity;

    MyShopSconResponseListener(MyShopSconActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestId, ProtocolResult result) {
        // error
        boolean error = ErrorDisplay.showErrorToast(activity, requestId, result, R.string.loading_data_failed);
        if (!error) {
            MyShopSconActivity.bindQrcode(activity, (ShopQrcodeParser) result.data);
        }
    }

}
