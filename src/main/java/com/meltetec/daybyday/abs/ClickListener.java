/*
 * Empty interface with no methods; ListItemAdapter holds one in a field.
 */
package com.meltetec.daybyday.abs;

public interface ClickListener {
}
