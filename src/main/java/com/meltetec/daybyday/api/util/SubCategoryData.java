/*
 * Plain copy of a SubCategory, made by from.
 */
package com.meltetec.daybyday.api.util;

public final class SubCategoryData {
    public int id;
    public String name;
    public int subNum;

    /**
     * Copies id, name and subNum from o into a new instance.
     */
    public static SubCategoryData from(SubCategory o) {
        SubCategoryData data = new SubCategoryData();

        data.id = o.id;
        data.name = o.name;
        data.subNum = o.subNum;

        return data;
    }
}
