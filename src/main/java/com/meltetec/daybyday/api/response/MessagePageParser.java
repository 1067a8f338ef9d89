/*
 * Reads a paged message listing: count, page and pageSize from the top-level object, then one
 * Message per element of its "data" array, in array order. Unlike the goods and order page
 * parsers, parse has no catch, so a JSONException reaches the caller.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;
import com.meltetec.daybyday.api.util.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessagePageParser extends SerializableModel {
    public int count;
    public int page;
    public int pageSize;
    public List items = new ArrayList();

    public final void parse(Object data) throws JSONException {
        JSONObject object = (JSONObject) data;
        count = object.optInt("count");
        page = object.optInt("page");
        pageSize = object.optInt("pageSize");

        JSONArray array = object.optJSONArray("data");
        for (int i = 0, size = array.length(); i < size; i++) {
            // An element that is not an object makes getJSONObject throw JSONException out of
            // parse.
            JSONObject o = array.getJSONObject(i);

            Message entity = new Message();
            entity.msgId = o.optInt("msgid");
            entity.msgTitle = o.optString("msgtitle");
            // The time is read as a long through optLong, which gives 0 when the key is absent.
            entity.msgTime = o.optLong("msgtime");
            entity.content = o.optString("content");
            items.add(entity);
        }
    }
}
