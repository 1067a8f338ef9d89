/*
 * Ordered form parameters that render either as a URL-encoded query string or as a UTF-8 form
 * body. Both views are built from the same map.
 */
package com.meltetec.daybyday.lib.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * RequestParams<br>
 * the form params of a request; a null value goes out as the bare name
 */
public class RequestParams {

    /**
     * LinkedHashMap keeps insertion order. Putting an existing key again replaces its value but
     * keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /**
     * Clears every param so the same object can be filled again.
     */
    public void init() {
        params.clear();
    }

    public void put(String key, Object value) {
        // Non-string values go through String.valueOf; for example, the int 20 becomes "20".
        put(key, String.valueOf(value));
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    private List<NameValuePair> pairs() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    @Override
    public String toString() {
        // Names and values are encoded as UTF-8. For example, shopid 3 and page 1 give
        // "shopid=3&page=1".
        return URLEncodedUtils.format(pairs(), "UTF-8");
    }

    public String toLogString() {
        // Raw map text for logs, not encoded, e.g. {shopid=3, page=1}.
        return params.toString();
    }

    public HttpEntity createEntity(ResponseHandler handler) throws UnsupportedEncodingException {
        return new UrlEncodedFormEntity(pairs(), "UTF-8");
    }
}
