package com.meltetec.daybyday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public final class ActivityRouter {
	/**
	 * Maps the "UI" int from a bundle to the activity class to start. Only 1 is registered.
	 */
	private static SparseArray activityByType = new SparseArray();
	static {
		activityByType.append(1, MainActivity.class);
	}

	static void launchActivity(Context paramContext, Bundle paramBundle) {
		// A null bundle means the default screen, UI 1.
		if ((paramBundle == null)) {
			paramBundle = new Bundle();
			paramBundle.putInt("UI", 1);
		}
		Intent localIntent = new Intent();
		// A bundle without "UI" reads as 0, and a value with no entry maps to null.
		localIntent.setClass(paramContext, (Class) activityByType.get(paramBundle.getInt("UI")));
		copyBundleToIntent(paramBundle, localIntent);
		localIntent.addFlags(268435456);
		paramContext.startActivity(localIntent);
	}

	/**
	 * Strings, ints and booleans keep their type. Any other value is copied as its toString text,
	 * and null becomes an empty string.
	 */
	private static void copyBundleToIntent(Bundle paramBundle, Intent paramIntent) {
		for (String str : paramBundle.keySet()) {
			Object value = paramBundle.get(str);
			if (value instanceof String) {
				paramIntent.putExtra(str, value.toString());
			} else if (value instanceof Integer) {
				paramIntent.putExtra(str, Integer.valueOf(value.toString()));
			} else if (value instanceof Boolean) {
				paramIntent.putExtra(str, Boolean.valueOf(value.toString()));
			} else {
				paramIntent.putExtra(str, value != null ? value.toString() : "");
			}
		}
	}

	public static boolean isAppLoaded(Context paramContext) {
		return ((AppContext) paramContext.getApplicationContext()).c();
	}

	public static void prepareApp(Context paramContext) {
		((AppContext) paramContext.getApplicationContext()).d();
	}
}
