/*
 * Single lazily created instance that sends each protocol request as a POST through one shared
 * HttpSender, with a form-urlencoded content type. send first turns the params into an entity. It
 * then hands the url, headers, entity and response handler to the sender and returns the sender's
 * handle.
 */
package com.meltetec.daybyday.lib.protocol;

import com.meltetec.daybyday.lib.http.HttpSender;
import com.meltetec.daybyday.lib.http.RequestHandle;
import com.meltetec.daybyday.lib.http.RequestParams;
import com.meltetec.daybyday.lib.http.ResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * ProtocolManager<br>
 * send requests<br>
 * 
 * 
 */
public final class ProtocolManager {

    private static ProtocolManager instance;

    private HttpSender client = new HttpSender();
    private String contentType = "application/x-www-form-urlencoded";

    private ProtocolManager() {
    }

    /**
     * get instance of ProtocolManager<br>
     * 
     * @return ProtocolManager
     */
    public static ProtocolManager getInstance() {
        if (instance == null) {
            instance = new ProtocolManager();
        }
        return instance;
    }

    /**
     * send string request
     * 
     * @param url
     *            url
     * @param headers
     *            headers
     * @param params
     *            params
     * @param handler
     *            ResponseHandler
     * @return RequestHandle
     */
    public final RequestHandle send(String url, Header[] headers, RequestParams params, ResponseHandler handler) {

        HttpEntity entity = buildEntity(params, handler);

        // The post goes ahead even when buildEntity returned null.
        return client.post(url, headers, entity, contentType, handler);
    }

    private static HttpEntity buildEntity(RequestParams params, ResponseHandler handler) {

        HttpEntity entity = null;
        // A null params, or a createEntity that throws, leaves the entity null. The throwable goes
        // to the handler as a failure message with status 0 and no headers or body, or is only
        // printed when there is no handler.
        if (params != null) {
            try {
                entity = params.createEntity(handler);
            } catch (Throwable throwable) {
                if (handler != null) {
                    handler.sendFailureMessage(0, null, null, throwable);
                } else {
                    throwable.printStackTrace();
                }
            }
        }

        return entity;
    }
}
