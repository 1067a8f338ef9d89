/*
 * Login-result listener that calls setDefaultShop on MyShopSconActivity, both when the user is
 * already logged in and once login finishes.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.account.utils.LoginResultListener;

final class MyShopSconReloadListener implements LoginResultListener {

    final MyShopSconActivity activity;

    MyShopSconReloadListener(MyShopSconActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAlreadyLoggedIn() {
        activity.setDefaultShop();
    }

    @Override
    public final void onLoginFinished() {
        activity.setDefaultShop();
    }

}
