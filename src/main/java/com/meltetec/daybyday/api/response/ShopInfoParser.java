/*
 * Fills one shop's fields from a JSON object, taking the picture fields from an optional nested
 * "pic" object. ShopDetailParser reuses this parsing by extending the class.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;

import org.json.JSONObject;

/**
 * Left non-final so ShopDetailParser can extend it, while parse is final so that subclass cannot
 * change the parsing.
 */
public class ShopInfoParser extends SerializableModel {
    public int shopId;
    public String name;
    public long validate;
    public long regDate;
    public String fileAddr;
    public int fileId;
    public String addr;
    public String linkman;
    public String linkPhone;
    public String url;
    public int status;
    public boolean bindingCard;
    public String sconUrl;
    public String storeInfo;

    public final void parse(Object data) {
        JSONObject object = (JSONObject) data;
        shopId = object.optInt("shopid");
        name = object.optString("name");
        validate = object.optLong("validate");
        // validate and regdate are read as longs, with 0 when absent.
        regDate = object.optLong("regdate");

        JSONObject jsonObject = object.optJSONObject("pic");
        // Without a pic object, fileAddr stays null and fileId stays 0.
        if (jsonObject != null) {
            fileAddr = jsonObject.optString("fileAddr");
            fileId = jsonObject.optInt("fileId");
        }

        addr = object.optString("addr");
        linkman = object.optString("linkman");
        linkPhone = object.optString("linkphone");
        url = object.optString("url");
        status = object.optInt("status");
        // The key is read as spelled, "isbingingcard"; an absent or non-boolean value gives false.
        bindingCard = object.optBoolean("isbingingcard", false);
        sconUrl = object.optString("sconurl");
        storeInfo = object.optString("store_info");
    }
}
