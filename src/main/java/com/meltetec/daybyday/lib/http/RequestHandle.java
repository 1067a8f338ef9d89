/*
 * Handle for one post. isEnabled stops the request both at the socket (abort) and in the pool
 * (cancel with interrupt), and reports whether the task was still running.
 */
package com.meltetec.daybyday.lib.http;

import com.meltetec.daybyday.lib.protocol.Enablable;

import java.util.concurrent.Future;

import org.apache.http.client.methods.HttpPost;

/**
 * RequestHandle<br>
 * a request under way; isEnabled() cancels it and tells whether it was still running
 */
public final class RequestHandle implements Enablable {

    private final HttpPost request;
    private final Future<?> future;

    RequestHandle(HttpPost request, Future<?> future) {
        this.request = request;
        this.future = future;
    }

    @Override
    public boolean isEnabled() {
        // Read before cancelling, because a cancelled Future counts as done. A second call
        // therefore returns false.
        boolean running = !future.isDone();
        request.abort();
        future.cancel(true);
        return running;
    }
}
