/*
 * Identity encode and decode for body text. Each returns its argument unchanged, so
 * decode(encode(s)) is s.
 */
package com.meltetec.daybyday.lib.network;

/**
 * StringUtil<br>
 * the body codec between the app and its server; both ends pass the text through unchanged.
 */
public final class StringUtil {

    public static String encode(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
