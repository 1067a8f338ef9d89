/*
 * Receives the status and text of a request's response. A 200 body is parsed on a new
 * BodyParseThread, off the calling thread, while any other status is logged and reported as
 * FAILED.
 */
package com.meltetec.daybyday.lib.protocol;

import com.meltetec.daybyday.lib.network.Logger;

import org.apache.http.HttpStatus;

public final class ResponseListener implements ResponseTextListener {

    final BaseRequest owner;
    ResponseCallback callback = null;

    public ResponseListener(BaseRequest parent, ResponseCallback rc) {
        super();
        owner = parent;
        callback = rc;
    }

    @Override
    public final void onResponse(int statusCode, String response) {
        if (statusCode == HttpStatus.SC_OK) {
            // parse the body on a worker thread
            new BodyParseThread(this, response).start();
        } else {
            Logger.log("AHProtocol", "statusCode:" + statusCode + "\nresponse:" + response);

            // deliverError calls back directly on the thread that delivered the response, not
            // through runOnMain.
            BaseRequest.deliverError(callback);
        }
    }
}
