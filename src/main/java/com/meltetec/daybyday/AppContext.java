/*
 * Application object that creates the data store, applies an optional server override from a
 * system property, and counts live home screens through its own activity lifecycle callbacks.
 * Static helpers read the package's version info and debuggable flag, and start the package
 * installer. isMainScreenOpen reads the counter through the static instance field, so it depends
 * on this class being the running application.
 */
package com.meltetec.daybyday;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.meltetec.daybyday.api.UrlConfig;
import com.meltetec.daybyday.lib.app.AbsApplication;
import com.meltetec.daybyday.lib.store.DatabaseHelper;
import com.meltetec.daybyday.store.DaybydayDatabase;

import java.io.File;

/**
 * The application: its data store, its config, the server setting, and the start state that the
 * splash and the navigation receiver read.
 */
public final class AppContext extends AbsApplication implements Application.ActivityLifecycleCallbacks {

	/** price of one month of shop renewal, shown on the renewal screens */
	public static int monthPrice = 30;

	/**
	 * Written through setHasNewVersion and setUpdatePending. Being static, the values last as long
	 * as the process, not as long as the screen that set them.
	 */
	private static boolean hasNewVersion = false;
	private static boolean updatePending = false;
	/**
	 * Count of MainActivity instances that have been created and not yet destroyed. Two stacked
	 * home screens give 2, and closing one leaves 1, so isMainScreenOpen stays true.
	 */
	private int mainScreens = 0;
	/**
	 * Per-instance start flag. It is false after every process start until setLoaded() runs.
	 */
	private boolean loaded = false;

	@Override
	public void onCreate() {
		super.onCreate();
		new AppConfig(this);
		// the server setting: host:port of the shop server, e.g. 127.0.0.1:8080
		String server = System.getProperty("daybyday.server");
		// Without the property, the URL config keeps whatever server it already holds.
		if (server != null) {
			UrlConfig.setServer(server);
		}
		// The application is created before any activity, so registering here lets the counter see
		// every MainActivity.
		registerActivityLifecycleCallbacks(this);
	}

	@Override
	public DatabaseHelper createDataStore() {
		return new DaybydayDatabase(this);
	}

	/** true while the home screen exists */
	public static boolean isMainScreenOpen() {
		// Reads the counter kept by onActivityCreated and onActivityDestroyed. The result is true
		// while at least one MainActivity exists.
		return ((AppContext) instance).mainScreens > 0;
	}

	/** true once the start has finished (setLoaded()) */
	public boolean isLoaded() {
		return loaded;
	}

	/** marks the start finished */
	public void setLoaded() {
		loaded = true;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// A missing package gives 0 here, and "" from getVersionName, instead of null.
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Flags 0 asks only for the basic package info. NameNotFoundException becomes null for
			// the two callers above.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isDebug() {
		// Tests the FLAG_DEBUGGABLE bit in the installed app's flags, which is set for debuggable
		// builds.
		return (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static void setHasNewVersion(boolean hasNew) {
		hasNewVersion = hasNew;
	}

	public static void setUpdatePending(boolean pending) {
		updatePending = pending;
	}

	/** opens the system installer for the package file */
	public static void installApk(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		// NEW_TASK lets a non-Activity context, such as the application itself, start the
		// installer screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Only MainActivity is counted. A configuration change destroys and recreates it, so the
		// count drops to 0 and returns to 1 in between.
		if (activity instanceof MainActivity) {
			mainScreens++;
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (activity instanceof MainActivity) {
			mainScreens--;
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
