/*
 * Reads the goods address and QR code image strings from one JSON object into two public fields.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;

import org.json.JSONObject;

public final class GoodsShareParser extends SerializableModel {
    public String goodsAddr;
    public String qrcodeImg;

    public final void parse(Object data) {
        JSONObject object = (JSONObject) data;
        goodsAddr = object.optString("goodsAddr");
        qrcodeImg = object.optString("qrcodeImg");
    }
}
