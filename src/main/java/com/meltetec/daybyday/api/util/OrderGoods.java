/*
 * Holds one ordered goods item and fills itself from a JSON object through parse, used by both
 * order parsers.
 */
package com.meltetec.daybyday.api.util;

import com.meltetec.daybyday.abs.SerializableEntity;

import org.json.JSONObject;

public final class OrderGoods extends SerializableEntity {
    public int goodsId;
    public int fileId;
    public String fileAddr;
    public String name;
    public double price;
    public int sales;
    public String color;
    public String type;

    public final void parse(JSONObject json) {
        goodsId = json.optInt("id");

        // Without a pic object, fileId stays 0 and fileAddr stays null; the goods id is read from
        // the key "id".
        JSONObject pic = json.optJSONObject("pic");
        if (pic != null) {
            fileId = pic.optInt("fileId");
            fileAddr = pic.optString("fileAddr");
        }

        name = json.optString("name");
        price = json.optDouble("price");
        sales = json.optInt("sales");
        color = json.optString("color");
        type = json.optString("type");
    }
}
