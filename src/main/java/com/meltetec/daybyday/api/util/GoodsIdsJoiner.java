/*
 * Holder for one goods id, plus a joiner that turns a list of them into comma-separated text.
 */
package com.meltetec.daybyday.api.util;

import java.util.List;

/**
 * One goods id, as the recommend request sends them: joined with commas, e.g. "3,4".
 */
public final class GoodsIdsJoiner {
    public int id;

    public static String join(List<GoodsIdsJoiner> items) {
        StringBuilder sb = new StringBuilder();
        for (GoodsIdsJoiner item : items) {
            // The separator is added only once something has been written. Every id appends at
            // least one digit, so an empty list gives "" and [9] gives "9".
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(item.id);
        }
        return sb.toString();
    }
}
