/*
 * Fills one order's fields from a JSON object, then converts each element of its "goods" array
 * into an OrderGoodsData. Each goods element is first parsed by OrderGoods.parse and then copied
 * through OrderGoodsData.from, so this parser holds the copied form.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;
import com.meltetec.daybyday.api.util.OrderGoods;
import com.meltetec.daybyday.api.util.OrderGoodsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderDetailParser extends SerializableModel {
    public int id;
    public String code;
    public long addTime;
    public double totalPrice;
    public double freight;
    public int total;
    public int addrId;
    public String addrName;
    public String addrMobile;
    public String addr;
    public String logName;
    public String number;
    public int status;
    public List goods = new ArrayList();

    public final void parse(Object data) throws JSONException {
        JSONObject object = (JSONObject) data;
        id = object.optInt("id");
        code = object.optString("code");
        addTime = object.optLong("addTime");
        totalPrice = object.optDouble("totalPrice");
        freight = object.optDouble("freight");
        total = object.optInt("total");
        addrId = object.optInt("addrid");
        addrName = object.optString("addrname");
        addrMobile = object.optString("addrmobile");
        addr = object.optString("addr");
        logName = object.optString("logname");
        number = object.optString("number");
        // The status comes from the key "stat", not "status".
        status = object.optInt("stat");

        JSONArray array = object.optJSONArray("goods");
        // The null check lets an order without a goods array parse with an empty goods list.
        if (array != null) {
            for (int i = 0, size = array.length(); i < size; i++) {
                // getJSONObject throws JSONException for a non-object element, which parse
                // declares and passes on.
                JSONObject item = array.getJSONObject(i);
                OrderGoods orderGoods = new OrderGoods();
                orderGoods.parse(item);
                // goods therefore holds OrderGoodsData, whereas OrderPageParser stores the
                // OrderGoods themselves in Order.goods.
                this.goods.add(OrderGoodsData.from(orderGoods));
            }
        }
    }
}
