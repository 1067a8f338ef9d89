/*
 * Formats numbers with two decimal places. formatPrice raises negative values to zero and inserts
 * the text into a localized string resource.
 */
package com.meltetec.daybyday.util;

import android.content.Context;

import com.meltetec.daybyday.R;

import java.text.DecimalFormat;

public final class PriceFormatter {

    private static DecimalFormat wholeFormat = new DecimalFormat("#");
    private static DecimalFormat amountFormat = new DecimalFormat("0.00");
    private static DecimalFormat priceFormat = new DecimalFormat("0.00");

    public static String formatAmount(double price) {
        return amountFormat.format(price);
    }

    public static String formatPrice(Context context, double price){
        // For example, -2.5 prints as "0.00", and 3.456 prints as "3.46".
        if(price < 0){
            price = 0;
        }
        return String.format(context.getString(R.string.ts_was_price_format), priceFormat.format(price));
    }
}
