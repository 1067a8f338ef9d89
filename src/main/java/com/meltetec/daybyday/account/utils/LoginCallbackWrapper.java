/*
 * Adapts the login screen's outcome to a LoginResultListener: success calls onLoginFinished, a
 * cancel reaches nothing, and a null callback drops both.
 */
package com.meltetec.daybyday.account.utils;

final class LoginCallbackWrapper implements LoginRequestListener {

    final LoginResultListener callback;
    LoginCallbackWrapper(LoginResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onLoginSuccess() {
        if (callback != null)
            callback.onLoginFinished();
    }

    @Override
    public final void onLoginCancel() {
        // a cancelled login is not reported to the callback
    }
}
