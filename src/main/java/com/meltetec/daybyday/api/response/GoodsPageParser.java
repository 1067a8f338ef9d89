/*
 * Reads a paged goods listing: count, page and pageSize from the top-level object, then one Goods
 * per element of its "data" array. Each element's optional "pic" object supplies the picture
 * fields.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;
import com.meltetec.daybyday.api.util.Goods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GoodsPageParser extends SerializableModel {
    public int count;
    public int page;
    public int pageSize;
    public List items = new ArrayList();

    public final void parse(Object data) {
        // Any exception here ends parsing with the orders read so far; since items.add comes last,
        // a half-read entry is never added.
        try {
            JSONObject o = (JSONObject) data;
            count = o.optInt("count");
            page = o.optInt("page");
            pageSize = o.optInt("pageSize");
            // With no "data" array this is null, so length() throws and the catch leaves items
            // empty.
            JSONArray array = o.optJSONArray("data");
            for (int i = 0, size = array.length(); i < size; i++) {
                Goods entity = new Goods();

                JSONObject item = array.getJSONObject(i);
                entity.id = item.optInt("id");
                entity.name = item.optString("name");
                entity.price = item.optDouble("price");
                entity.stock = item.optInt("stock");
                entity.sales = item.optString("sales");

                // Without a pic object, fileAddr and fileId stay at their defaults, null and 0.
                JSONObject pic = item.optJSONObject("pic");
                if (pic != null) {
                    entity.fileAddr = pic.optString("fileAddr");
                    entity.fileId = pic.optInt("fileId");
                }
                entity.addTime = item.optLong("addtime");

                items.add(entity);
            }
        } catch (Exception e) {
        }
    }
}
