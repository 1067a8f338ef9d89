/*
 * Reads four order-count values by status from one JSON object into int fields.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;

import org.json.JSONObject;

public final class OrderStatusParser extends SerializableModel {
    public int waitShip;
    public int ship;
    public int waitPay;
    public int finish;

    public final void parse(Object data) {
        JSONObject object = (JSONObject) data;
        // Each count comes from a lower-case key ending in "num"; optInt gives 0 when it is
        // absent.
        waitShip = object.optInt("waitshipnum");
        ship = object.optInt("shipnum");
        waitPay = object.optInt("waitpaynum");
        finish = object.optInt("finishnum");
    }
}
