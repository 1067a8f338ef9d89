/*
 * Reads a JSON array of logistics objects and appends one Logistics per element, in array order,
 * with its id and name.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;
import com.meltetec.daybyday.api.util.Logistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogisticsListParser extends SerializableModel {
    public List items = new ArrayList();

    public final void parse(Object data) throws JSONException {
        JSONArray array = (JSONArray) data;
        for (int i = 0, size = array.length(); i < size; i++) {
            JSONObject o = array.getJSONObject(i);

            Logistics entity = new Logistics();
            // The id is read from the lower-case key "logid" into logId.
            entity.logId = o.optInt("logid");
            entity.name = o.optString("name");
            items.add(entity);
        }
    }
}
