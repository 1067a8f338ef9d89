/*
 * Fills the fields from one JSON object describing a goods item, then turns its "files" array into
 * FileInfo entries appended to files. Keys are read with opt getters, so a missing key leaves the
 * library default rather than failing.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;
import com.meltetec.daybyday.api.util.FileInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoodsDetailParser extends SerializableModel {
    public int id;
    public String name;
    public int typeId;
    public String typeName;
    public int topicId;
    public String topicName;
    public double price;
    public int stock;
    public boolean recommended;
    public boolean onSale;

    public List files = new ArrayList();

    public final void parse(Object data) throws JSONException {
        JSONObject object = (JSONObject) data;
        id = object.optInt("id");
        name = object.optString("name");
        typeId = object.optInt("typeid");
        typeName = object.optString("typename");
        topicId = object.optInt("topicid");
        topicName = object.optString("topicname");
        // optDouble gives NaN, not 0, when price is absent or not numeric.
        price = object.optDouble("price");
        stock = object.optInt("stock");
        recommended = object.optBoolean("isrecommand");
        // goods_status 0 gives onSale true, and so does a missing key, since optInt reads it as 0;
        // any other value, such as 1, gives false.
        onSale = object.optInt("goods_status") == 0;

        // A missing "files" array, as for goods without pictures, leaves files empty.
        JSONArray array = object.optJSONArray("files");

        for (int i = 0, size = array == null ? 0 : array.length(); i < size; i++) {
            // An element that is not an object makes getJSONObject throw JSONException out of
            // parse.
            JSONObject o = array.getJSONObject(i);
            FileInfo entity = new FileInfo();
            entity.fileId = o.optInt("fileId");
            entity.fileAddr = o.optString("fileAddr");
            files.add(entity);
        }
    }
}
