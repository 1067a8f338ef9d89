/*
 * Interface with three no-argument callbacks for three separate actions.
 */
package com.meltetec.daybyday.view;

public interface TripleActionCallback {

	void onPrimary();

	void onSecondary();

	void onTertiary();
}
