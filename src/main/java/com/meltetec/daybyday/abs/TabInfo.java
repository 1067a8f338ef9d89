/*
 * Mutable pair of a tab title and its fragment class.
 */
package com.meltetec.daybyday.abs;

public final class TabInfo {

	public String title;
	public Class fragmentClass;

	public TabInfo(String name, Class cls) {
		this.title = name;
		this.fragmentClass = cls;
	}

}
