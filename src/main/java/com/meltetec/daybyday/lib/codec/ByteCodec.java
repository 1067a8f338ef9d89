/*
 * Turns text into the UTF-8 bytes of its quoted, escaped JSON form. For example, a"b becomes the
 * six characters "a\"b".
 */
package com.meltetec.daybyday.lib.codec;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * ByteCodec<br>
 * a string as the UTF-8 bytes of its JSON string literal
 */
public final class ByteCodec {

    public static byte[] encode(String text) throws UnsupportedEncodingException {
        // UTF-8 is always available, but getBytes(String) still declares the checked exception.
        return JSONObject.quote(text).getBytes("utf-8");
    }
}
