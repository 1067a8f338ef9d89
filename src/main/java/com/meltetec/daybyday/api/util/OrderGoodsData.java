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
     * Copies one OrderGoods field by field, so the strings are shared references. o must not be
     * null.
     */
    public static OrderGoodsData from(OrderGoods o) {
        OrderGoodsData profile = new OrderGoodsData();

        profile.goodsId = o.goodsId;
        profile.fileId = o.fileId;
        profile.fileAddr = o.fileAddr;
        profile.name = o.name;
        profile.price = o.price;
        profile.sales = o.sales;
        profile.color = o.color;
        profile.type = o.type;

        return profile;
    }
}
