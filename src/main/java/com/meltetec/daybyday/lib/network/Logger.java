/*
 * Thin wrappers over android.util.Log at debug and error level. String.valueOf is needed because
 * Log rejects a null message.
 */
package com.meltetec.daybyday.lib.network;

import android.util.Log;

/**
 * Logger<br>
 * log output; a null message is logged as "null"
 */
public final class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
