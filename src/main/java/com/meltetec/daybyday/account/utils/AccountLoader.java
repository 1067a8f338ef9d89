/*
 * Reloads the stored account into the shared AccountManager and raises its loading flag while
 * doing so, which refresh and AccountGuard read to detect a load in progress.
 */
package com.meltetec.daybyday.account.utils;

import android.content.Context;

import com.meltetec.daybyday.account.entity.AccountToken;

final class AccountLoader {

    private Context appContext;
    final AccountManager manager;

    AccountLoader(AccountManager manager, Context context) {
        this.manager = manager;
        this.appContext = context.getApplicationContext();
    }

    private void finishLoading() {
        manager.loading = false;
    }

    final void load() {
        manager.loading = true;
        AccountToken token = AccountPrefs.loadToken(appContext);
        if (token == null) {
            finishLoading();
        } else {
            // A stored shop id of 0 or less means no saved login, so the manager's current token
            // is left as it was.
            if (token.getShopId() > 0)
                manager.setToken(token);
            finishLoading();
        }
    }
}
