/*
 * Starts a screen with each NameValuePair added as a String extra, either as a plain start or for
 * a result.
 */
package com.meltetec.daybyday.lib.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.apache.http.NameValuePair;

/**
 * ActivityLauncher<br>
 * starts a screen with its NameValuePair extras as String extras
 */
public final class ActivityLauncher {

    public static void launch(Context context, Class<?> cls, NameValuePair... extras) {
        Intent intent = createIntent(context, cls, extras);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context throws unless NEW_TASK is set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Needs an Activity, since only an Activity can receive the result for requestCode.
     */
    public static void launch(Activity activity, int requestCode, Class<?> cls, NameValuePair... extras) {
        activity.startActivityForResult(createIntent(activity, cls, extras), requestCode);
    }

    private static Intent createIntent(Context context, Class<?> cls, NameValuePair... extras) {
        Intent intent = new Intent(context, cls);
        for (NameValuePair pair : extras) {
            // Pairs are applied in order, so a repeated name keeps its last value.
            intent.putExtra(pair.getName(), pair.getValue());
        }
        return intent;
    }
}
