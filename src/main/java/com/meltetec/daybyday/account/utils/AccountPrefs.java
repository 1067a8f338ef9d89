/*
 * Maps each AccountToken field to one key in the private "account_pref" preferences, which
 * AccountManager.logout clears key by key. loadToken never returns null: absent keys fall back to
 * 0, 0L, 0.0F or empty-string defaults, so a fresh install yields a token with shop id 0, which
 * callers treat as logged out. saveToken writes all seventeen keys in one commit, which blocks
 * until they are written to disk.
 */
package com.meltetec.daybyday.account.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltetec.daybyday.account.entity.AccountToken;

public final class AccountPrefs {

    public static AccountToken loadToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences("account_pref",
                Context.MODE_PRIVATE);
        // Every getter supplies a default, so a missing key never throws; a key stored under a
        // different type makes its getter throw ClassCastException.
        AccountToken token = new AccountToken();
        token.setShopId(pref.getInt("shopid", 0));
        token.setName(pref.getString("shopname", ""));
        token.setAvatar(pref.getString("shopface", ""));
        token.setSconUrl(pref.getString("shopscon", ""));
        token.setShopUrl(pref.getString("shopurl", ""));
        token.setExpiresAt(pref.getLong("shopvalid", 0L));
        token.setCreatedAt(pref.getLong("shopregdate", 0L));
        token.setLinkman(pref.getString("shoplinkman", ""));
        token.setLinkPhone(pref.getString("shoplinkphone", ""));
        token.setAddress(pref.getString("shopaddr", ""));
        token.setStatus(pref.getInt("status", 0));
        token.setBindingCard(pref.getInt("isbingingcard", 0));
        token.setTotalIn(pref.getFloat("totalInMoney", 0.0F));
        token.setEffectiveOut(pref.getFloat("effectiveOutMoney", 0.0F));
        token.setTotalOut(pref.getFloat("totalOutMoney", 0.0F));
        token.setTotalOuting(pref.getFloat("totalOutingMoney", 0.0F));
        token.setStoreInfo(pref.getString("storeinfo", ""));

        return token;
    }

    public static void saveToken(Context context, AccountToken token) {
        SharedPreferences pref = context.getSharedPreferences("account_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Key names must match loadToken and logout exactly; a key renamed here alone would load
        // back as its default and survive logout.
        editor.putInt("shopid", token.getShopId());
        editor.putString("shopname", token.getName());
        editor.putString("shopface", token.getAvatar());
        editor.putString("shopscon", token.getSconUrl());
        editor.putString("shopurl", token.getShopUrl());
        editor.putLong("shopvalid", token.getExpiresAt());
        editor.putLong("shopregdate", token.getCreatedAt());
        editor.putString("shoplinkman", token.getLinkman());
        editor.putString("shoplinkphone", token.getLinkPhone());
        editor.putString("shopaddr", token.getAddress());
        editor.putInt("status", token.getStatus());
        editor.putInt("isbingingcard", token.getBindingCard());
        // Money totals are stored as float, which holds about seven significant digits, so a total
        // of 1234567.89 is kept as 1234567.875.
        editor.putFloat("totalInMoney", (float) token.getTotalIn());
        editor.putFloat("effectiveOutMoney", (float) token.getEffectiveOut());
        editor.putFloat("totalOutMoney", (float) token.getTotalOut());
        editor.putFloat("totalOutingMoney", (float) token.getTotalOuting());
        editor.putString("storeinfo", token.getStoreInfo());
        editor.commit();
    }
}
