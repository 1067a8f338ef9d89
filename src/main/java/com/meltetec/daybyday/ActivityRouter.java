/*
 * Starts an activity chosen by the integer UI key of a bundle, looked up in a table where type 1
 * maps to MainActivity, and copies the bundle's entries into the intent's extras. A null bundle
 * becomes a new one with UI set to 1. The two static helpers read and set the loaded flag on the
 * AppContext application object.
 */
package com.meltetec.daybyday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public final class ActivityRouter {
	private static SparseArray activityByType = new SparseArray();
	static {
		activityByType.append(1, MainActivity.class);
	}

	static void launchActivity(Context context, Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
			bundle.putInt("UI", 1);
		}
		Intent intent = new Intent();
		intent.setClass(context, (Class) activityByType.get(bundle.getInt("UI")));
		copyBundleToIntent(bundle, intent);
		// NEW_TASK is needed because callers such as NavigationReceiver pass a non-activity
		// context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static void copyBundleToIntent(Bundle bundle, Intent intent) {
		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);
			if (value instanceof String) {
				intent.putExtra(key, value.toString());
			} else if (value instanceof Integer) {
				intent.putExtra(key, Integer.valueOf(value.toString()));
			} else if (value instanceof Boolean) {
				intent.putExtra(key, Boolean.valueOf(value.toString()));
			} else {
				intent.putExtra(key, value != null ? value.toString() : "");
			}
		}
	}

	public static boolean isAppLoaded(Context context) {
		return ((AppContext) context.getApplicationContext()).isLoaded();
	}

	public static void prepareApp(Context context) {
		((AppContext) context.getApplicationContext()).setLoaded();
	}
}
