/*
 * Reads a JSON array of category objects and appends one Category per element, in array order,
 * with its id and name.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;
import com.meltetec.daybyday.api.util.Category;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryListParser extends SerializableModel {
    public List items = new ArrayList();

    /**
     * data must be a JSONArray; an element that is not an object makes getJSONObject throw
     * JSONException, and repeated calls keep appending to items.
     */
    public final void parse(Object data) throws JSONException {
        JSONArray array = (JSONArray) data;
        for (int i = 0, size = array.length(); i < size; i++) {
            Category entity = new Category();

            JSONObject o = array.getJSONObject(i);
            entity.id = o.optInt("id");
            entity.name = o.optString("name");

            items.add(entity);
        }
    }
}
