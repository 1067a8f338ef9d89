/*
 * Plain copy of a Goods row with extra fields that Goods does not carry.
 */
package com.meltetec.daybyday.api.util;

public final class GoodsData {
    public int id;
    public String name;
    public double price;
    public int stock;
    public String sales;

    public String fileAddr;

    public long addTime;
    public String summary;
    public String remark;

    public boolean selected = false;

    /**
     * Copies all Goods fields except fileId; summary and remark stay null and selected stays
     * false.
     */
    public static GoodsData from(Goods o) {
        GoodsData data = new GoodsData();

        data.id = o.id;
        data.name = o.name;
        data.price = o.price;
        data.stock = o.stock;
        data.sales = o.sales;
        data.fileAddr = o.fileAddr;
        data.addTime = o.addTime;

        return data;
    }
}
