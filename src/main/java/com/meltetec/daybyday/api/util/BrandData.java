/*
 * Plain copy of a Brand's id and name, made by from.
 */
package com.meltetec.daybyday.api.util;

public final class BrandData {
    public int id;
    public String name;

    /**
     * Copies both fields into a new instance, so later changes to o do not affect it.
     */
    public static BrandData from(Brand o) {
        BrandData data = new BrandData();

        data.id = o.id;
        data.name = o.name;

        return data;
    }
}
