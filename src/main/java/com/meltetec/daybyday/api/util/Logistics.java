/*
 * Holds a logistics entry's logId and name as filled by LogisticsListParser.
 */
package com.meltetec.daybyday.api.util;

import com.meltetec.daybyday.abs.SerializableEntity;

public final class Logistics extends SerializableEntity {
    public int logId;
    public String name;
}
