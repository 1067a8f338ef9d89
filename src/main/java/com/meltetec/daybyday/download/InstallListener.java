/*
 * Confirm button of the forced-update dialog: starts installing the forced APK using
 * UpdateManager's static context; it neither dismisses the dialog nor calls the completion
 * callback.
 */
package com.meltetec.daybyday.download;

import android.view.View;

import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.util.FileUtils;

final class InstallListener implements View.OnClickListener {

	final UpdateManager owner;

	InstallListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		AppContext.installApk(UpdateManager.context, FileUtils.getApkPath(UpdateManager.context,true));
		
	}
}
