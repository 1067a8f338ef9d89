/*
 * Holds a category's id and name as filled by CategoryListParser.
 */
package com.meltetec.daybyday.api.util;

import com.meltetec.daybyday.abs.SerializableEntity;

public final class Category extends SerializableEntity {
    public int id;
    public String name;
}
