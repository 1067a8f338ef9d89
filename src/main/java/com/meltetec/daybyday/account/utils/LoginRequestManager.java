/*
 * Starts the login screen and routes its result back to the listener registered for that attempt.
 * startLogin passes this instance to AssistActivity as its pending handler, files the listener
 * under a new request code and launches the screen. onActivityResult looks the code up and deletes
 * it before notifying, so each listener fires at most once.
 */
package com.meltetec.daybyday.account.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.meltetec.daybyday.account.AssistActivity;

public final class LoginRequestManager {
    /**
     * Static and shared by all instances, so codes keep rising across managers: the first
     * startLogin uses 1001, the next 1002.
     */
    private static int requestCounter = 1000;
    private Intent intent = new Intent();
    private SparseArray<LoginRequestListener> callbacks = new SparseArray<LoginRequestListener>();

    LoginRequestManager() {
    }

    public final int getRequestCode() {
        return intent.getIntExtra("request_code", -1);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        final LoginRequestListener listener = callbacks.get(requestCode);
        if (listener != null) {
            callbacks.delete(requestCode);
            // A null result intent counts as a cancel; a non-null one whose result is neither OK
            // nor CANCELED reaches no listener.
            if (data != null) {
                if (listener != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        data.getParcelableExtra("token");
                        listener.onLoginSuccess();
                    } else if (resultCode == Activity.RESULT_CANCELED)
                        listener.onLoginCancel();
                }
            } else if (listener != null)
                listener.onLoginCancel();
        }
    }

    public final void startLogin(Context context, LoginRequestListener listener) {
        AssistActivity.setPendingHandler(this);
        requestCounter = 1 + requestCounter;
        intent.putExtra("request_code", requestCounter);
        callbacks.put(requestCounter, listener);
        Intent intent = new Intent();
        intent.setClass(context, AssistActivity.class);
        context.startActivity(intent);
    }
}
