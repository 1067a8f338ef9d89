/*
 * Reads a JSON array of sub-category objects and appends one SubCategory per element, each with
 * its id, name and subNum.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;
import com.meltetec.daybyday.api.util.SubCategory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SubCategoryListParser extends SerializableModel {
    public List items = new ArrayList();

    public final void parse(Object data) {
        // Any exception, including data not being a JSONArray, ends parsing here with the entries
        // added so far kept in items.
        try {
            JSONArray array = (JSONArray) data;
            for (int i = 0, size = array.length(); i < size; i++) {
                SubCategory entity = new SubCategory();
                JSONObject o = array.getJSONObject(i);
                entity.id = o.optInt("id");
                entity.name = o.optString("name");
                entity.subNum = o.optInt("subNum");
                items.add(entity);
            }
        } catch (Exception e) {
        }
    }
}
