/*
 * Deferred action that a goods row runs once its share details have been fetched.
 */
package com.meltetec.daybyday.activity.item;

interface ActionCallback {
	
	void execute();

}
