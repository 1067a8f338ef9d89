package com.meltetec.daybyday.api.util;

public final class BrandData {
    public int id;
    public String name;

    /**
     * Copies id and name from o, which must not be null.
     */
    public static BrandData from(Brand o) {
        BrandData profile = new BrandData();

        profile.id = o.id;
        profile.name = o.name;

        return profile;
    }
}
