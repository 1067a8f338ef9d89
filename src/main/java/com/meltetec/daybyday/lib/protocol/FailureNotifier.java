/*
 * Runnable posted by postFailure that reports PARSE_FAILED with a fresh failure result, doing
 * nothing when the callback is null.
 */
package com.meltetec.daybyday.lib.protocol;

final class FailureNotifier implements Runnable {

    final ResponseCallback callback;
    final BaseRequest owner;

    FailureNotifier(BaseRequest owner, ResponseCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onResult(ProtocolResult.PARSE_FAILED, ProtocolResult.failure());
        }
    }
}
