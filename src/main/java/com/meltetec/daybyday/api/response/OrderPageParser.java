/*
 * Reads a paged order listing: count, page and pageSize from the top-level object, then one Order
 * per element of its "data" array. Each order's "goods" array is parsed element by element through
 * OrderGoods.parse, and the resulting OrderGoods are kept on the Order. Those raw OrderGoods are
 * what OrderData.from later expects when it converts an Order.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;
import com.meltetec.daybyday.api.util.Order;
import com.meltetec.daybyday.api.util.OrderGoods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderPageParser extends SerializableModel {
    public int count;
    public int page;
    public int pageSize;
    public List items = new ArrayList();

    public final void parse(Object data) {
        // Any exception stops parsing and is caught here; orders already added stay in items, and
        // the order being read is dropped because items.add comes after all its reads.
        try {
            JSONObject object = (JSONObject) data;
            count = object.optInt("count");
            page = object.optInt("page");
            pageSize = object.optInt("pageSize");
            // Without a "data" array this is null, so length() throws and the catch leaves items
            // empty.
            JSONArray array = object.optJSONArray("data");

            for (int i = 0, size = array.length(); i < size; i++) {
                Order entity = new Order();

                JSONObject item = array.getJSONObject(i);
                entity.id = item.optInt("id");
                entity.code = item.optString("code");
                entity.addTime = item.optLong("addTime");
                entity.totalPrice = item.optDouble("totalPrice");
                entity.freight = item.optDouble("freight");
                entity.total = item.optInt("total");
                entity.addrId = item.optInt("addrid");
                entity.addrName = item.optString("addrname");
                entity.addrMobile = item.optString("addrmobile");
                entity.addr = item.optString("addr");
                entity.logName = item.optString("logname");
                entity.number = item.optString("number");
                entity.status = item.optInt("stat");

                // As in OrderDetailParser, a missing "goods" array leaves the order's goods empty.
                JSONArray goodsArray = item.optJSONArray("goods");

                for (int j = 0, k = goodsArray == null ? 0 : goodsArray.length(); j < k; j++) {
                    // optJSONObject is used here where OrderDetailParser uses getJSONObject.
                    JSONObject goodsItem = goodsArray.optJSONObject(j);
                    OrderGoods orderGoods = new OrderGoods();
                    orderGoods.parse(goodsItem);
                    // Raw OrderGoods are stored; OrderData.from casts each entry back to
                    // OrderGoods when converting.
                    entity.goods.add(orderGoods);
                }

                items.add(entity);
            }
        } catch (Exception e) {
        }
    }
}
