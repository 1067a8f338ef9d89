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

    /**
     * All errors are swallowed. Orders parsed before a failure stay in items, and the orders after
     * it are dropped.
     */
    public final void parse(Object data) {
        try {
            JSONObject object = (JSONObject) data;
            count = object.optInt("count");
            page = object.optInt("page");
            pageSize = object.optInt("pageSize");
            JSONArray array = object.optJSONArray("data");

            for (int i = 0, size = array.length(); i < size; i++) {
                Order entity = new Order();

                JSONObject weixinFfffByteOrder = array.getJSONObject(i);
                entity.id = weixinFfffByteOrder.optInt("id");
                entity.code = weixinFfffByteOrder.optString("code");
                entity.addTime = weixinFfffByteOrder.optLong("addTime");
                entity.totalPrice = weixinFfffByteOrder.optDouble("totalPrice");
                entity.freight = weixinFfffByteOrder.optDouble("freight");
                entity.total = weixinFfffByteOrder.optInt("total");
                entity.addrId = weixinFfffByteOrder.optInt("addrid");
                entity.addrName = weixinFfffByteOrder.optString("addrname");
                entity.addrMobile = weixinFfffByteOrder.optString("addrmobile");
                entity.addr = weixinFfffByteOrder.optString("addr");
                entity.logName = weixinFfffByteOrder.optString("logname");
                entity.number = weixinFfffByteOrder.optString("number");
                entity.status = weixinFfffByteOrder.optInt("stat");

                // As in OrderDetailParser, a missing "goods" array leaves the order's goods empty.
                JSONArray goodsArray = weixinFfffByteOrder.optJSONArray("goods");

                for (int j = 0, k = goodsArray == null ? 0 : goodsArray.length(); j < k; j++) {
                    // optJSONObject gives null for a non-object element, and parse then throws on
                    // it.
                    JSONObject o2 = goodsArray.optJSONObject(j);
                    OrderGoods orderGoods = new OrderGoods();
                    orderGoods.parse(o2);
                    entity.goods.add(orderGoods);
                }

                // An order is added only after its goods are parsed, so an order whose goods fail
                // is never added half-filled.
                items.add(entity);
            }
        } catch (Exception e) {
        }
    }
}
