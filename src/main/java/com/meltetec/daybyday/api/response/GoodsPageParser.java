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

    /**
     * Errors are swallowed. count, page and pageSize are set before the list is read, so they keep
     * their values when "data" is missing.
     */
    public final void parse(Object data) {
        try {
            JSONObject o = (JSONObject) data;
            count = o.optInt("count");
            page = o.optInt("page");
            pageSize = o.optInt("pageSize");
            JSONArray array = o.optJSONArray("data");
            for (int i = 0, size = array.length(); i < size; i++) {
                Goods entity = new Goods();

                JSONObject o2 = array.getJSONObject(i);
                entity.id = o2.optInt("id");
                entity.name = o2.optString("name");
                entity.price = o2.optDouble("price");
                entity.stock = o2.optInt("stock");
                entity.sales = o2.optString("sales");

                // Items without a "pic" object keep fileId 0 and fileAddr null.
                JSONObject object = o2.optJSONObject("pic");
                if (object != null) {
                    entity.fileAddr = object.optString("fileAddr");
                    entity.fileId = object.optInt("fileId");
                }
                entity.addTime = o2.optLong("addtime");

                items.add(entity);
            }
        } catch (Exception e) {
        }
    }
}
