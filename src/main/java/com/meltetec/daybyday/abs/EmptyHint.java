/*
 * A type with no members, used for RefreshLoadListener's hint field.
 */
package com.meltetec.daybyday.abs;

public interface EmptyHint {
}
