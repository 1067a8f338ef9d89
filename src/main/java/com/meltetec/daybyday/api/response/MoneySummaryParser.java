/*
 * Reads four money totals from one JSON object into doubles.
 */
package com.meltetec.daybyday.api.response;

import com.meltetec.daybyday.abs.SerializableModel;

import org.json.JSONObject;

public final class MoneySummaryParser extends SerializableModel {
    public double totalIn;
    public double effectiveOut;
    public double totalOut;
    public double totalOuting;

    public final void parse(Object data) {
        JSONObject o = (JSONObject) data;
        // optDouble gives NaN for any of these keys that is absent or not numeric.
        totalIn = o.optDouble("totalInMoney");
        effectiveOut = o.optDouble("effectiveOutMoney");
        totalOut = o.optDouble("totalOutMoney");
        totalOuting = o.optDouble("totalOutingMoney");
    }
}
