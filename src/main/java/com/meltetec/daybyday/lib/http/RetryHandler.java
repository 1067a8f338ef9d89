package com.meltetec.daybyday.lib.http;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * RetryHandler
 *
 */
final class RetryHandler implements HttpRequestRetryHandler {

    /**
     * With a limit of 1, only a failure on the first execution (executionCount 1) can be retried.
     * A failure on the second execution ends the request.
     */
    private final int maxRetries = 1;

    private final int retryDelayMillis = 1500;

    private static HashSet<Class<?>> recoverableExceptions = new HashSet<Class<?>>();

    private static HashSet<Class<?>> unrecoverableExceptions = new HashSet<Class<?>>();

    static {
        // The recoverable set is checked before the unrecoverable one. isInstance matching means
        // subclasses count too, so ConnectException is recoverable as a SocketException.
        recoverableExceptions.add(NoHttpResponseException.class);
        recoverableExceptions.add(UnknownHostException.class);
        recoverableExceptions.add(SocketException.class);

        unrecoverableExceptions.add(InterruptedIOException.class);
        unrecoverableExceptions.add(SSLException.class);
    }

    public RetryHandler() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        Boolean sentAttribute = (Boolean)context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
        boolean sent = (sentAttribute != null && sentAttribute.booleanValue());
        // Exceptions matching neither set keep this default, so they are retried as well.
        boolean retry = true;
        // The count limit is checked first, so even a recoverable type stops once the limit is
        // passed.
        if (executionCount > this.maxRetries) {
            // Do not retry if over max retry count
            retry = false;
        } else if (matchesAny(recoverableExceptions, exception)) {
            retry = true;
        } else if (matchesAny(unrecoverableExceptions, exception)) {
            retry = false;
        }
        if (retry) {
            HttpUriRequest currentReq = (HttpUriRequest)context.getAttribute(ExecutionContext.HTTP_REQUEST);
            if (currentReq == null) {
                // no current request in the context: give up without waiting
                return false;
            }
        }
        if (retry) {
            // Blocks the executing thread for 1.5 s before the retry. SystemClock.sleep does not
            // end early on interrupt.
            SystemClock.sleep(this.retryDelayMillis);
        } else {
            exception.printStackTrace();
        }
        return retry;
    }

    /**
     * Checks whether the throwable is an instance of any of the given types.
     * 
     * @param collection a collection of {@link Throwable} types
     * @param throwable the current exception thrown
     * 
     * @return true if there's a type match, false if no match.
     */
    private static boolean matchesAny(final HashSet<Class<?>> collection, final Throwable throwable) {
        for (Class<?> classType : collection) {
            if (classType.isInstance(throwable)) {
                return true;
            }
        }

        return false;
    }
}
