/*
 * Login-result listener that calls cancelDefaultShop on MyShopSconActivity, both when the user is
 * already logged in and once login finishes.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.account.utils.LoginResultListener;

final class MyShopSconClearListener implements LoginResultListener {

    final MyShopSconActivity activity;

    MyShopSconClearListener(MyShopSconActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAlreadyLoggedIn() {
        activity.cancelDefaultShop();
    }

    @Override
    public final void onLoginFinished() {
        activity.cancelDefaultShop();
    }

}
