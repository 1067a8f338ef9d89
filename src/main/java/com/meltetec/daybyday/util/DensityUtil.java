/*
 * Reads the display metrics; dpToPx rounds to the nearest pixel by adding 0.5 before truncating,
 * so 3 dp at density 1.5 gives 4.5 + 0.5, which is 5.
 */
package com.meltetec.daybyday.util;

import android.content.Context;

/**
 * DensityUtil<br>
 * dp to pixels, and the screen's width
 */
public final class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
