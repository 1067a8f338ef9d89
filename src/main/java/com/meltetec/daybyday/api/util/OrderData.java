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

    /**
     * Copies the scalar fields and builds a new goods list, so later changes to this list do not
     * touch o.goods.
     */
    public static OrderData from(Order o) {
        OrderData profile = new OrderData();

        profile.id = o.id;
        profile.code = o.code;
        profile.addTime = o.addTime;
        profile.totalPrice = o.totalPrice;
        profile.total = o.total;
        profile.freight = o.freight;
        profile.addrId = o.addrId;
        profile.addrName = o.addrName;
        profile.addrMobile = o.addrMobile;
        profile.addr = o.addr;
        profile.logName = o.logName;
        profile.number = o.number;
        profile.status = o.status;

        // Each element must be an OrderGoods, or the cast throws ClassCastException.
        for (int i = 0; i < o.goods.size(); i++) {
            profile.goods.add(OrderGoodsData.from((OrderGoods) o.goods.get(i)));
        }

        return profile;
    }
}
