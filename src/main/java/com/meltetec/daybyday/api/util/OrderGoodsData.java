/*
 * Plain copy of an OrderGoods, made field by field by from.
 */
package com.meltetec.daybyday.api.util;

public final class OrderGoodsData {
    public int goodsId;
    public int fileId;
    public String fileAddr;
    public String name;
    public double price;
    public int sales;
    public String color;
    public String type;

    /**
     * Copies all eight fields of o into a new instance, used by OrderDetailParser and
     * OrderData.from.
     */
    public static OrderGoodsData from(OrderGoods o) {
        OrderGoodsData data = new OrderGoodsData();

        data.goodsId = o.goodsId;
        data.fileId = o.fileId;
        data.fileAddr = o.fileAddr;
        data.name = o.name;
        data.price = o.price;
        data.sales = o.sales;
        data.color = o.color;
        data.type = o.type;

        return data;
    }
}
