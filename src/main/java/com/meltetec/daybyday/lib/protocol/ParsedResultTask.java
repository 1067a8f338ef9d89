/*
 * Turns a parsed JSON object into a ProtocolResult for the request's callback. The data field is
 * passed to the owner's parseBody only when the code equals SUCCESS_CODE, and an exception there
 * ends in PARSE_FAILED. Any other code is delivered under SUCCESS with data left null.
 */
package com.meltetec.daybyday.lib.protocol;

import org.json.JSONException;
import org.json.JSONObject;

final class ParsedResultTask implements Runnable {

    final BodyParseThread thread;
    final Object data;

    ParsedResultTask(BodyParseThread bodyParseThread, Object object) {
        super();
        thread = bodyParseThread;
        data = object;
    }

    @Override
    public final void run() {
        ResponseListener listener = thread.listener;
        JSONObject json = (JSONObject)data;
        ProtocolResult pr = new ProtocolResult();
        // optInt yields 0 when "success" is missing or not a number, which equals SUCCESS_CODE, so
        // {"message":"x"} is treated as success and parseBody receives null.
        pr.code = json.optInt("success");
        pr.message = json.optString("message");
        BaseRequest owner = listener.owner;
        ResponseCallback callback = listener.callback;
        // the result does not gate delivery
        owner.isReady();
        if (pr.code == ProtocolResult.SUCCESS_CODE) {
            try {
                pr.data = owner.parseBody(json.opt("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                BaseRequest.deliverFailure(callback);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                BaseRequest.deliverFailure(callback);
                return;
            }
        }
        BaseRequest.deliverResult(callback, pr);
    }
}
