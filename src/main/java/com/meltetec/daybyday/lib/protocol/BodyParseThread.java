/*
 * Worker thread that decodes a 200 response body, parses it as JSON and routes the outcome back
 * through the owning BaseRequest. A JSON object is wrapped in a ParsedResultTask and run through
 * runOnMain. Any of the following ends in postFailure, which reports PARSE_FAILED to the callback:
 * a JSON array or other value, a body that does not start with a brace or bracket, or a
 * JSONException.
 */
package com.meltetec.daybyday.lib.protocol;

import com.meltetec.daybyday.lib.network.Logger;
import com.meltetec.daybyday.lib.network.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class BodyParseThread extends Thread {

    final ResponseListener listener;
    final String body;

    BodyParseThread(ResponseListener listener, String body) {
        super();
        this.listener = listener;
        this.body = body;
    }

    @Override
    public final void run() {

        try {
            String string = StringUtil.decode(body);

            Logger.log("AHProtocol", "response:" + string);

            Object json = null;
            if (string != null) {
                string = string.trim();
                // Testing the first character after trimming keeps plain text, such as an error
                // page, away from the tokener, which would otherwise read it as a bare value.
                if (string.startsWith("{") || string.startsWith("[")) {
                    json = new JSONTokener(string).nextValue();
                }
            }

            if (json != null) {
                if (json instanceof JSONObject) { // 单个对象
                    listener.owner.runOnMain(new ParsedResultTask(this, json));
                } else if (json instanceof JSONArray) { // 数组
                    listener.owner.postFailure(listener.callback);
                } else {
                    // 其他情况
                    listener.owner.postFailure(listener.callback);
                }
            } else {
                // not a JSON body
                listener.owner.postFailure(listener.callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.owner.postFailure(listener.callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
