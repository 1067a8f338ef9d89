package com.meltetec.daybyday.api.util;

public final class SubCategoryData {
    public int id;
    public String name;
    public int subNum;

    /**
     * Copies all three fields. o must not be null.
     */
    public static SubCategoryData from(SubCategory o) {
        SubCategoryData profile = new SubCategoryData();

        profile.id = o.id;
        profile.name = o.name;
        profile.subNum = o.subNum;

        return profile;
    }
}
