/*
 * Cancel button of the ready-to-install dialog: closes the dialog, deletes the downloaded APK and
 * starts a new version check through the manager instead of installing.
 */
package com.meltetec.daybyday.download;

import android.view.View;

import com.meltetec.daybyday.view.dialog.TwoButtonDialog;

import java.io.File;

final class RetryDownloadListener implements
		android.view.View.OnClickListener {

	final UpdateManager owner;

	final TwoButtonDialog dialog;

	final File apkFile;

	RetryDownloadListener(UpdateManager owner, TwoButtonDialog dialog,
			File apkFile) {
		this.owner = owner;
		this.dialog = dialog;
		this.apkFile = apkFile;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		try {
			apkFile.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.requestVersionInfo(UpdateManager.context);
	}
}
