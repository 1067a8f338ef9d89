/*
 * Handles the login response for UserLoginActivity: the progress display is hidden first, then,
 * unless ErrorDisplay.showErrorToast returns true, an account token built from the shop info is
 * passed to onLoginSuccess and a success toast follows. When that call returns true, the callback
 * stops there.
 */
package com.meltetec.daybyday.account;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.ShopInfoParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;
import com.meltetec.daybyday.lib.network.ToastUtils;

/**
 * 登录回调
 */
final class LoginCallback implements ResponseCallback {

    final UserLoginActivity activity;

    LoginCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int key, ProtocolResult result) {
        activity.dismissProgress();
        // result.data is cast to ShopInfoParser only on this path; a null data gives a null token
        // from fromShopInfo.
        if (!ErrorDisplay.showErrorToast(activity, key, result, R.string.toast_error_login)) {
            UserLoginActivity.onLoginSuccess(activity, AccountToken.fromShopInfo((ShopInfoParser) result.data));
            ToastUtils.show(activity, R.string.toast_login_succeed);
        }
    }
}
