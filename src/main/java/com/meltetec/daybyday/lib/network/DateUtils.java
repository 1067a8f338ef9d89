/*
 * Formats epoch-millisecond times as date or date-time text in the device's time zone, and
 * compares dates by that text.
 */
package com.meltetec.daybyday.lib.network;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * DateUtils<br>
 * times are epoch milliseconds
 */
public final class DateUtils {

    private static final long DAY = 24L * 60 * 60 * 1000;

    public static String formatDate(long time) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time));
    }

    /**
     * whole days left until the given time, rounded up; 0 or less once it has passed
     */
    public static int remainingDays(long expiresAt) {
        long left = expiresAt - System.currentTimeMillis();
        // Ceiling division: 1 ms left gives 1, exactly one day gives 1, one day plus 1 ms gives 2,
        // and a time already passed gives 0.
        return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
    }

    public static String today() {
        return formatDate(System.currentTimeMillis());
    }

    public static boolean isToday(String date) {
        // Compares against yyyy-MM-dd text, so null or any other format gives false.
        return today().equals(date);
    }
}
