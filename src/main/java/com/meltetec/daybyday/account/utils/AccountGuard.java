/*
 * Gates an action behind login: an already logged-in user gets onAlreadyLoggedIn at once, a load
 * in progress only shows a toast, and otherwise the login screen starts with the callback wrapped
 * to receive its result.
 */
package com.meltetec.daybyday.account.utils;

import android.content.Context;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.lib.network.ToastUtils;

public final class AccountGuard {
    public static void requireLogin(Context context, LoginResultListener callback) {
        if (AccountManagerHolder.instance.isLoggedIn(context))  {
            if (callback != null)
                callback.onAlreadyLoggedIn();
        } else if (AccountManagerHolder.instance.isLoading())
            ToastUtils.show(context, R.string.toast_login_loading);
        else {

            AccountManager.getAssistant().startLogin(context,
                    new LoginCallbackWrapper(callback));
        }
    }
}
