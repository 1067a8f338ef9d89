/*
 * Shows short toasts through the application context, so a toast holds no reference to the calling
 * activity. The resource id is resolved with the given context.
 */
package com.meltetec.daybyday.lib.network;

import android.content.Context;
import android.widget.Toast;

/**
 * ToastUtils<br>
 * short toasts from any context
 */
public final class ToastUtils {

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
