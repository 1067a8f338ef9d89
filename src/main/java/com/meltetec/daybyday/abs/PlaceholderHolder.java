/*
 * Empty class with no members or behaviour.
 */
package com.meltetec.daybyday.abs;

public class PlaceholderHolder {
}
