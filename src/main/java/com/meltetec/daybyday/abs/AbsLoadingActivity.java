/*
 * Abstract AbsActivity subclass that adds no members of its own.
 */
package com.meltetec.daybyday.abs;

public abstract class AbsLoadingActivity extends AbsActivity {


}
