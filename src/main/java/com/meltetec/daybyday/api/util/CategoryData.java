/*
 * Plain holder of a category id and name, with no copy method.
 */
package com.meltetec.daybyday.api.util;

public final class CategoryData {
    public int id;
    public String name;
}
