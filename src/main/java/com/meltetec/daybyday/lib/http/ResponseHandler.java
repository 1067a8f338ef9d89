/*
 * Base for response callbacks that takes delivery off the worker thread. The send methods are
 * called on the sender's thread, and each posts a Runnable that calls onSuccess or onFailure on
 * the handler's thread.
 */
package com.meltetec.daybyday.lib.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

/**
 * ResponseHandler<br>
 * hands a response to the thread whose looper created the handler (the main thread otherwise)
 */
public abstract class ResponseHandler {

    private final Handler handler;

    public ResponseHandler() {
        Looper looper = Looper.myLooper();
        // The looper is captured at construction, so a handler created on the main thread delivers
        // there. One created on a thread without a looper falls back to the main looper.
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void sendSuccessMessage(final int statusCode, Header[] headers, final byte[] body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(statusCode, body);
            }
        });
    }

    public void sendFailureMessage(final int statusCode, Header[] headers, final byte[] body, Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only status and body reach onFailure; headers and the Throwable are dropped. An
                // I/O error from HttpSender therefore arrives as status 0 with a null body.
                onFailure(statusCode, body);
            }
        });
    }

    public abstract void onSuccess(int statusCode, byte[] data);

    public abstract void onFailure(int error, byte[] data);
}
