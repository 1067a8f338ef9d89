/*
 * Runs the app's update check. create stores the context and manual flag in static fields that the
 * button listeners also read. checkUpdate does nothing while that context is null, so create must
 * come first. It checks a previously downloaded forced APK first, then a normal one: if the file
 * parses, belongs to this app and has a higher version code than the installed app, a dialog
 * offers to install it. Otherwise the stale file is deleted and the server is asked through
 * UpdateCheckHandler. As a DownloadListener it reacts only to failure.
 */
package com.meltetec.daybyday.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.OnCompleteListener;
import com.meltetec.daybyday.update.api.CheckUpdateRequest;
import com.meltetec.daybyday.update.api.VersionInfo;
import com.meltetec.daybyday.update.dialog.DownloadProgressDialog;
import com.meltetec.daybyday.util.FileUtils;
import com.meltetec.daybyday.view.dialog.TextDialog;
import com.meltetec.daybyday.view.dialog.TwoButtonDialog;

import java.io.File;

public final class UpdateManager implements DownloadListener {

	/**
	 * Shared by all instances, so the last create call wins; the install and retry listeners read
	 * it as well.
	 */
	static Context context;
	/**
	 * Completion callback from the latest checkUpdate; ConfirmInstallListener calls it after
	 * starting an install.
	 */
	static OnCompleteListener callback;
	/**
	 * Whether the check was user-started, as passed to create.
	 */
	static boolean manualCheck = false;
	/**
	 * Set only by createProgressDialog; onFail treats its presence as the sign that a download was
	 * under way.
	 */
	DownloadProgressDialog dialog;
	UpdateStateListener pendingCallback;

	/**
	 * Titles the dialog with update_dialog and fills the force message with the new version name,
	 * passing the manager itself along; the dialog is stored on the manager before being returned.
	 */
	static DownloadProgressDialog createProgressDialog(UpdateManager manager,
			Context context, VersionInfo info) {
		manager.dialog = new DownloadProgressDialog(context, context
				.getText(R.string.update_dialog).toString(), String.format(
				context.getString(R.string.update_force_message), info.versionName), info, manager);
		return manager.dialog;
	}

	public static UpdateManager create(Context context, boolean manualCheck) {
		UpdateManager.context = context;
		UpdateManager.manualCheck = manualCheck;
		return new UpdateManager();
	}

	public static String getInternalApkPath(Context context) {
		return FileUtils.getDownloadCachePath(context);
	}


	public static String getApkPath(Context context, boolean isForce) {
		return FileUtils.getApkPath(context, isForce);
	}

	/**
	 * Removes only the cached download at the internal path, not APKs already moved to an install
	 * path.
	 */
	public static void deleteApk(Context context) {
		String path = FileUtils.getDownloadCachePath(context);
		File file = new File(path);
		if (file.isFile() && file.exists()) {
			FileUtils.deleteFile(path);
		}
	}

	/**
	 * Asks the server about this app's package; the reply goes to UpdateCheckHandler with this
	 * manager and the given context.
	 */
	final void requestVersionInfo(final Context context) {
		CheckUpdateRequest.create(context, AppContext.getInstance().getPackageName()).request(new UpdateCheckHandler(this, context));
	}

	@Override
	public final void onPreDownload() {}

	@Override
	public final void onProgress(long curr, long max) {
	}

	/**
	 * The forced APK has priority, and the normal one is examined only when no forced file exists.
	 * For example, a forced APK with version code 12 against installed 11 gets an install dialog.
	 * At 11, with a different package or an unparseable file, it is deleted and the server is
	 * queried.
	 */
	public final void checkUpdate(OnCompleteListener cb) {
		callback = cb;
		if (context != null) {
			File forceApk = new File(FileUtils.getApkPath(context, true));
			File normalApk = new File(FileUtils.getApkPath(context, false));
			if (forceApk.isFile() && forceApk.exists()) {
				PackageManager pm = context.getPackageManager();
				PackageInfo pkgInfo = pm.getPackageArchiveInfo(
						FileUtils.getApkPath(context, true), PackageManager.GET_ACTIVITIES);
				if (pkgInfo != null) {
					int nVersionCode = pkgInfo.versionCode;
					int oVersionCode = AppContext.getVersionCode(context);
					if (pkgInfo.packageName.equalsIgnoreCase(context
							.getPackageName())) {
						// Strictly newer only: an equal version code counts as stale.
						if (nVersionCode > oVersionCode) {
							TextDialog dialog = new TextDialog(context,
									context.getString(R.string.update_dialog),
									context.getString(R.string.update_force_ready));
							dialog.setOnConfirmListener(new InstallListener(this));

						} else {
							try {
								forceApk.delete();
							} catch (Exception e) {
								e.printStackTrace();
							}

							requestVersionInfo(context);
						}
					} else {
						try {
							forceApk.delete();
						} catch (Exception e) {
							e.printStackTrace();
						}

						requestVersionInfo(context);
					}
				} else {
					try {
						forceApk.delete();
					} catch (Exception e) {
						e.printStackTrace();
					}

					requestVersionInfo(context);
				}
			} else if (normalApk.isFile() && normalApk.exists()) {
				PackageManager pm = context.getPackageManager();
				PackageInfo pkgInfo = pm.getPackageArchiveInfo(
						FileUtils.getApkPath(context, false), PackageManager.GET_ACTIVITIES);
				if (pkgInfo != null) {
					int nVersionCode = pkgInfo.versionCode;
					int oVersionCode = AppContext.getVersionCode(context);
					if (pkgInfo.packageName.equalsIgnoreCase(context
							.getPackageName())) {
						if (nVersionCode > oVersionCode) {
							// An update is marked pending before offering the install. Confirm
							// installs and reports completion; cancel deletes this APK and checks
							// the server again.
							AppContext.setUpdatePending(true);
							final TwoButtonDialog dialog = new TwoButtonDialog(
									context, context
											.getText(R.string.update_dialog)
											.toString(),
									context.getText(R.string.update_ready_install)
											.toString());
							dialog.setPositiveListener(new ConfirmInstallListener(
									this, dialog));
							dialog.setNegativeListener(new RetryDownloadListener(
									this, dialog, normalApk));
						} else {
							try {
								normalApk.delete();
							} catch (Exception e) {
								e.printStackTrace();
							}

							requestVersionInfo(context);
						}
					} else {
						try {
							normalApk.delete();
						} catch (Exception e) {
							e.printStackTrace();
						}

						requestVersionInfo(context);
					}
				} else {
					try {
						normalApk.delete();
					} catch (Exception e) {
						e.printStackTrace();
					}

					requestVersionInfo(context);
				}
			} else {
				// No downloaded APK on disk: go straight to the server.
				requestVersionInfo(context);
			}
		}
	}

	@Override
	public final void onSuccess() {
	}

	@Override
	public final void onFail() {
		// The failure dialog is built only when a progress dialog exists; its confirm goes to
		// ExitClickListener. The local dialog shadows the field.
		if (dialog != null) {
			TextDialog dialog = new TextDialog(context,
					context.getString(R.string.update_dialog),
					context.getString(R.string.update_network_failure_content));
			dialog.setOnConfirmListener(new ExitClickListener(this));
		}
	}

	@Override
	public final void onFinish() {

	}

}
