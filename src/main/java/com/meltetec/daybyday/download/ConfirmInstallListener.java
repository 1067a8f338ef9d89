/*
 * Confirm button of the ready-to-install dialog: starts installing the normal, non-forced APK
 * using UpdateManager's static context, closes the dialog, then tells the stored completion
 * callback, if any, that the check is done.
 */
package com.meltetec.daybyday.download;

import android.view.View;

import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.util.FileUtils;
import com.meltetec.daybyday.view.dialog.TwoButtonDialog;

final class ConfirmInstallListener implements View.OnClickListener {

	final UpdateManager owner;

	final TwoButtonDialog dialog;

	ConfirmInstallListener(UpdateManager owner, TwoButtonDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		AppContext
				.installApk(UpdateManager.context, FileUtils.getApkPath(UpdateManager.context, false));
		dialog.dismiss();
		if (UpdateManager.callback != null) {
			UpdateManager.callback.onCompleted();
		}
	}
}
