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
     * Copies id, name, price, stock, sales, fileAddr and addTime. summary and remark stay null,
     * and selected stays false.
     */
    public static GoodsData from(Goods o) {
        GoodsData profile = new GoodsData();

        profile.id = o.id;
        profile.name = (o.name);
        profile.price = o.price;
        profile.stock = o.stock;
        profile.sales = o.sales;
        profile.fileAddr = o.fileAddr;
        profile.addTime = o.addTime;

        return profile;
    }
}
