/*
 * Gives the app its database helper, handing DatabaseHelper one fixed database file name.
 */
package com.meltetec.daybyday.store;

import android.content.Context;

import com.meltetec.daybyday.lib.store.DatabaseHelper;

/** App database helper.
 * 
 */
public final class DaybydayDatabase extends DatabaseHelper {
	
	public DaybydayDatabase(Context context) {
		super(context, "com_meltetec_daybyday_1.db");
	}
}
