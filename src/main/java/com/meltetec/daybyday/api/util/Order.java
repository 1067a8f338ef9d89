/*
 * Holds one order from OrderPageParser, including its goods.
 */
package com.meltetec.daybyday.api.util;

import com.meltetec.daybyday.abs.SerializableEntity;

import java.util.ArrayList;
import java.util.List;

public final class Order extends SerializableEntity {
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
    /**
     * OrderPageParser fills this with OrderGoods, which OrderData.from requires when casting each
     * entry.
     */
    public List goods = new ArrayList();
}
