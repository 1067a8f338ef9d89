/*
 * Holds the current account token in one shared instance, filled lazily from preferences. Login
 * and logout are announced through a "com.daybyday.account.info" broadcast limited to this app's
 * package, which AccountMonitor receives: saveLogin sends code 2 with the token, and logout clears
 * the stored fields and sends code 1. AccountLoader raises and lowers the loading flag, and
 * refresh starts a load only when none is running.
 */
package com.meltetec.daybyday.account.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.lib.network.ToastUtils;

public final class AccountManager {

    private AccountToken token;
    boolean loading = false;

    public static AccountManager getInstance() {
        return AccountManagerHolder.instance;
    }

    public static LoginRequestManager getAssistant() {
        return new LoginRequestManager();
    }

    public final void saveLogin(Context context, AccountToken token) {
        this.token = token;
        Intent intent = new Intent("com.daybyday.account.info");
        intent.setPackage(context.getPackageName());
        intent.putExtra("code", 2);
        intent.putExtra("extra_account", token);
        context.sendBroadcast(intent);
    }

    public final void setToken(AccountToken token) {
        this.token = token;
    }

    /**
     * Reads preferences only when no token is cached; a token with shop id 0, which is what
     * loadToken returns when nothing is stored, counts as logged out.
     */
    public final boolean isLoggedIn(Context context) {
        if (token == null)
            token = AccountPrefs.loadToken(context);
        return token != null && token.getShopId() > 0;
    }

    /**
     * Returns 0 when there is no token; the loaded token stays cached, so later calls skip
     * preferences until logout clears it.
     */
    public final int getShopId(Context context) {
        if (token == null)
            token = AccountPrefs.loadToken(context);
        if (token != null)
            return token.getShopId();
        return 0;
    }

    public final AccountToken getToken() {
        return token;
    }


    /**
     * Removes the same seventeen keys that AccountPrefs.saveToken writes, then broadcasts code 1
     * so registered monitors call onAccountChanged.
     */
    public final void logout(Context context) {
        this.token = null;
        SharedPreferences pref = context.getSharedPreferences("account_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("shopid");
        editor.remove("shopname");
        editor.remove("shopface");
        editor.remove("shopscon");
        editor.remove("shopurl");
        editor.remove("shopvalid");
        editor.remove("shopregdate");
        editor.remove("shoplinkman");
        editor.remove("shoplinkphone");
        editor.remove("shopaddr");
        editor.remove("status");
        editor.remove("isbingingcard");
        editor.remove("totalInMoney");
        editor.remove("effectiveOutMoney");
        editor.remove("totalOutMoney");
        editor.remove("totalOutingMoney");
        editor.remove("storeinfo");
        editor.commit();

        Intent intent = new Intent("com.daybyday.account.info");
        intent.setPackage(context.getPackageName());
        intent.putExtra("code", 1);
        context.sendBroadcast(intent);

        ToastUtils.show(context, R.string.toast_logout);
    }

    public final void refresh(Context context) {
        if (!loading)
            new AccountLoader(this, context).load();
    }

    public final boolean isLoading() {
        return loading;
    }
}
