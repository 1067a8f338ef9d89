/*
 * Receives the parsed items of one page, to set or append.
 */
package com.meltetec.daybyday.abs;

import java.util.List;

interface DataCallback {
	void accept(List list);
}
