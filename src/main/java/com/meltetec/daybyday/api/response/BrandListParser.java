/*
 * Reads a JSON array of brand objects and appends one Brand per element, in array order, with its
 * id and name.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;
import com.meltetec.daybyday.api.util.Brand;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BrandListParser extends SerializableModel {
    public List items = new ArrayList();

    /**
     * data must be a JSONArray, and each element an object or getJSONObject throws JSONException;
     * a second call appends to the existing items.
     */
    public final void parse(Object data) throws JSONException {
        JSONArray array = (JSONArray) data;
        for (int i = 0, size = array.length(); i < size; i++) {
            JSONObject o = array.getJSONObject(i);

            Brand entity = new Brand();
            entity.id = o.optInt("id");
            entity.name = o.optString("name");
            items.add(entity);
        }
    }
}
