package com.meltetec.daybyday.account.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltetec.daybyday.account.entity.AccountToken;

/**
 * Maps AccountToken fields to keys in the "account_pref" file. loadToken, saveToken and
 * AccountManager.logout must all use the same key names.
 */
public final class AccountPrefs {

    /**
     * Never returns null. Missing keys give 0, 0L, 0.0F or "", so an empty file yields a token
     * with type 0, which AccountManager treats as logged out.
     */
    public static AccountToken loadToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences("account_pref",
                Context.MODE_PRIVATE);
        AccountToken token = new AccountToken();
        token.setType(pref.getInt("shopid", 0));
        token.setName(pref.getString("shopname", ""));
        token.setAvatar(pref.getString("shopface", ""));
        token.setMobile(pref.getString("shopscon", ""));
        token.setEmail(pref.getString("shopurl", ""));
        token.setExpiresAt(pref.getLong("shopvalid", 0L));
        token.setCreatedAt(pref.getLong("shopregdate", 0L));
        token.setCity(pref.getString("shoplinkman", ""));
        token.setRegion(pref.getString("shoplinkphone", ""));
        token.setAddress(pref.getString("shopaddr", ""));
        token.setLevel(pref.getInt("status", 0));
        token.setVerified(pref.getInt("isbingingcard", 0));
        token.setLatitude(pref.getFloat("totalInMoney", 0.0F));
        token.setLongitude(pref.getFloat("effectiveOutMoney", 0.0F));
        token.setAccuracy(pref.getFloat("totalOutMoney", 0.0F));
        token.setAltitude(pref.getFloat("totalOutingMoney", 0.0F));
        token.setSignature(pref.getString("storeinfo", ""));

        return token;
    }

    /**
     * Writes every field and commit() blocks until they are stored. The values cast to float keep
     * only about seven significant digits.
     */
    public static void saveToken(Context context, AccountToken token) {
        SharedPreferences pref = context.getSharedPreferences("account_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("shopid", token.getType());
        editor.putString("shopname", token.getName());
        editor.putString("shopface", token.getAvatar());
        editor.putString("shopscon", token.getMobile());
        editor.putString("shopurl", token.getEmail());
        editor.putLong("shopvalid", token.getExpiresAt());
        editor.putLong("shopregdate", token.getCreatedAt());
        editor.putString("shoplinkman", token.getCity());
        editor.putString("shoplinkphone", token.getRegion());
        editor.putString("shopaddr", token.getAddress());
        editor.putInt("status", token.getLevel());
        editor.putInt("isbingingcard", token.getVerified());
        editor.putFloat("totalInMoney", (float) token.getLatitude());
        editor.putFloat("effectiveOutMoney", (float) token.getLongitude());
        editor.putFloat("totalOutMoney", (float) token.getAccuracy());
        editor.putFloat("totalOutingMoney", (float) token.getAltitude());
        editor.putString("storeinfo", token.getSignature());
        editor.commit();
    }
}
