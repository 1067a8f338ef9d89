/*
 * Reads income, order count and buyer count from one JSON object.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;

import org.json.JSONObject;

public final class IncomeParser extends SerializableModel {
    public Double income;
    public int order;
    public int buyer;

    public final void parse(Object data) {
        JSONObject object = (JSONObject) data;
        // The 0.0 fallback replaces optDouble's default NaN, so a missing income reads as 0.0.
        income = object.optDouble("income", 0.0);
        order = object.optInt("order");
        buyer = object.optInt("buyer");
    }
}
