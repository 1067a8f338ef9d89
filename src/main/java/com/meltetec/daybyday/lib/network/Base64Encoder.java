/*
 * Base64 with no line breaks; for example, the bytes of "abc" give "YWJj".
 */
package com.meltetec.daybyday.lib.network;

import android.util.Base64;

/**
 * Base64Encoder
 */
public final class Base64Encoder {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
