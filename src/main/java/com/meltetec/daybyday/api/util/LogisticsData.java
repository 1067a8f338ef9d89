/*
 * Plain holder of a logistics id and name, with no copy method.
 */
package com.meltetec.daybyday.api.util;

public final class LogisticsData {
    public int logId;
    public String name;
}
