/*
 * Holds a sub-category's id, name and subNum as filled by SubCategoryListParser.
 */
package com.meltetec.daybyday.api.util;

import com.meltetec.daybyday.abs.SerializableEntity;

public final class SubCategory extends SerializableEntity {
    public int id;
    public String name;
    public int subNum;
}
