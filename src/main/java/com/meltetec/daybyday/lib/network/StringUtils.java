/*
 * Null-tolerant helpers. isEmpty is true for null and "" but not for " ", and trim turns null into
 * "" and "  a " into "a".
 */
package com.meltetec.daybyday.lib.network;

import android.text.TextUtils;

/**
 * StringUtils<br>
 * null-safe string helpers
 */
public final class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String trim(String str) {
        return str == null ? "" : str.trim();
    }
}
