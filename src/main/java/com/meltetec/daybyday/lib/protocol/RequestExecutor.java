/*
 * Sends one request through ProtocolManager with a text handler that forwards both success and
 * failure to the same ResponseTextListener as a status code and text pair. The listener must tell
 * the two apart by the code alone.
 */
package com.meltetec.daybyday.lib.protocol;

import android.content.Context;
import android.util.SparseArray;

import com.meltetec.daybyday.lib.http.RequestParams;
import com.meltetec.daybyday.lib.http.TextResponseHandler;

import org.apache.http.Header;

/**
 * RequestExecutor<br>
 * sends a request through the ProtocolManager and hands the response text to its listener. The
 * returned SparseArray holds at key 0 the Enablable that cancels the request; once that key is
 * removed, no response is handed on.
 */
final class RequestExecutor {

    static SparseArray execute(Context context, String url, String requestUrl, Header[] headers,
            RequestParams params, final ResponseTextListener listener) {
        final SparseArray<Enablable> result = new SparseArray<Enablable>();
        // The object returned by send is stored under key 0. If send returns null, the check below
        // never passes and nothing is delivered.
        result.put(0, ProtocolManager.getInstance().send(url, headers, params, new TextResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                deliver(statusCode, content);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                deliver(errorCode, errorMsg);
            }

            private void deliver(int statusCode, String text) {
                // Checked when the answer arrives, not when the request is sent. A caller that
                // removes key 0 after sending but before the answer comes drops that answer.
                if (result.get(0) != null) {
                    listener.onResponse(statusCode, text);
                }
            }
        }));
        return result;
    }
}
