/*
 * Holds one goods listing row as filled by GoodsPageParser, with picture fields from its pic
 * object.
 */
package com.meltetec.daybyday.api.util;

import com.meltetec.daybyday.abs.SerializableEntity;

public final class Goods extends SerializableEntity {
    public int id;
    public String name;
    public double price;
    public int stock;
    public String sales;

    public int fileId;
    public String fileAddr;

    public long addTime;
}
