/*
 * Posts form requests over one shared Apache HTTP client on a cached thread pool. post builds the
 * HttpPost and runs it on a worker, which reads the whole body into bytes and passes status and
 * body to the ResponseHandler. The handler then moves the callback to its own thread. The returned
 * RequestHandle aborts the post and cancels the task, and an aborted request reports nothing.
 */
package com.meltetec.daybyday.lib.http;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * HttpSender<br>
 * posts requests on worker threads and hands each response to its handler
 */
public final class HttpSender {

    /**
     * Milliseconds, used for both the connect and the read timeout. A silent server fails after 15
     * s with an IOException.
     */
    private static final int TIMEOUT = 15000;

    private final DefaultHttpClient client;
    /**
     * Cached pool: each concurrent post gets its own thread, idle threads are reused, and there is
     * no upper bound.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public HttpSender() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        // The thread-safe connection manager lets the pool's threads run requests on this one
        // client at the same time.
        client = new DefaultHttpClient(new ThreadSafeClientConnManager(), params);
        client.setHttpRequestRetryHandler(new RetryHandler());
    }

    public RequestHandle post(String url, Header[] headers, HttpEntity entity, String contentType,
            final ResponseHandler handler) {
        final HttpPost request = new HttpPost(url);
        request.setHeaders(headers);
        request.setEntity(entity);
        // Set after setHeaders, so it replaces any Content-Type in the headers array.
        request.setHeader("Content-Type", contentType);
        Future<?> future = pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse response = client.execute(request);
                    int status = response.getStatusLine().getStatusCode();
                    // The body is read fully into memory. A response with no entity passes null.
                    byte[] body = response.getEntity() == null ? null : EntityUtils.toByteArray(response.getEntity());
                    // Any status below 300 counts as success. A 404, for example, goes to
                    // sendFailureMessage with status 404 and the error body.
                    if (status < 300) {
                        handler.sendSuccessMessage(status, response.getAllHeaders(), body);
                    } else {
                        handler.sendFailureMessage(status, response.getAllHeaders(), body, null);
                    }
                } catch (IOException e) {
                    // An abort from RequestHandle makes execute throw, and that case is dropped so
                    // a cancelled request gets no failure callback. Other I/O errors report status
                    // 0 with no headers and no body.
                    if (!request.isAborted()) {
                        handler.sendFailureMessage(0, null, null, e);
                    }
                }
            }
        });
        return new RequestHandle(request, future);
    }
}
