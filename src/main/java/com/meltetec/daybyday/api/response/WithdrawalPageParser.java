/*
 * Reads a paged withdrawal listing: count, page and pageSize from the top-level object, then one
 * Withdrawal per element of its "data" array, in array order.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;
import com.meltetec.daybyday.api.util.Withdrawal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawalPageParser extends SerializableModel {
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
            // A non-object element makes getJSONObject throw JSONException, which parse declares
            // and passes on.
            JSONObject o = array.getJSONObject(i);

            Withdrawal entity = new Withdrawal();
            entity.time = o.optLong("time");
            entity.outMoney = o.optDouble("outMoney");
            entity.status = o.optInt("status");
            items.add(entity);
        }
    }
}
