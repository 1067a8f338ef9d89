/*
 * Plain copy of an Order, with its goods converted from OrderGoods to OrderGoodsData by from.
 */
package com.meltetec.daybyday.api.util;

import java.util.ArrayList;
import java.util.List;

public final class OrderData {
    public int id;
    public String code;
    public long addTime;
    public double totalPrice;
    public int total;
    public double freight;
    public int addrId;
    public String addrName;
    public String addrMobile;
    public String addr;
    public String logName;
    public String number;
    public int status;
    public List goods = new ArrayList();

    public static OrderData from(Order o) {
        OrderData data = new OrderData();

        data.id = o.id;
        data.code = o.code;
        data.addTime = o.addTime;
        data.totalPrice = o.totalPrice;
        data.total = o.total;
        data.freight = o.freight;
        data.addrId = o.addrId;
        data.addrName = o.addrName;
        data.addrMobile = o.addrMobile;
        data.addr = o.addr;
        data.logName = o.logName;
        data.number = o.number;
        data.status = o.status;

        // Each goods entry must be an OrderGoods; it is cast and copied through
        // OrderGoodsData.from into data's own list, so for two goods in o, data.goods ends with
        // two new OrderGoodsData.
        for (int i = 0; i < o.goods.size(); i++) {
            data.goods.add(OrderGoodsData.from((OrderGoods) o.goods.get(i)));
        }

        return data;
    }
}
