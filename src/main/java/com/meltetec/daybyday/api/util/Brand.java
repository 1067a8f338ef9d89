/*
 * Holds a brand's id and name as filled by BrandListParser.
 */
package com.meltetec.daybyday.api.util;

import com.meltetec.daybyday.abs.SerializableEntity;

public final class Brand extends SerializableEntity {
    public int id;
    public String name;
}
