/*
 * Reads the shop address and QR code image strings from one JSON object into two public fields.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;

import org.json.JSONObject;

public final class ShopQrcodeParser extends SerializableModel {
    public String shopAddr;
    public String qrcodeImg;

    public final void parse(Object data) {
        JSONObject object = (JSONObject) data;
        shopAddr = object.optString("shopAddr");
        qrcodeImg = object.optString("qrcodeImg");
    }
}
