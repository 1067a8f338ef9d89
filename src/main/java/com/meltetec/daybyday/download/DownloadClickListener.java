/*
 * Handles the positive button of the optional-update dialog. It deletes any earlier APK, starts
 * downloading the advertised URL into the internal APK path, reports the check as finished and
 * closes the dialog.
 */
package com.meltetec.daybyday.download;

import android.view.View;

import com.meltetec.daybyday.update.api.VersionInfo;
import com.meltetec.daybyday.update.dialog.UpdateConfirmDialog;

final class DownloadClickListener implements View.OnClickListener {
    final UpdateCheckHandler outer;
    final VersionInfo info;
    final UpdateConfirmDialog dialog;

    DownloadClickListener(UpdateCheckHandler parent, VersionInfo info, UpdateConfirmDialog dialog) {
        this.outer = parent;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        UpdateManager.deleteApk(outer.context);
        // No listener is attached, so the download runs without progress views, and completion is
        // reported before the download ends.
        DownloadTask task = new DownloadTask(outer.context, info.downloadUrl,
                UpdateManager.getInternalApkPath(outer.context), false);
        task.start();
        if (UpdateManager.callback != null) {
            UpdateManager.callback.onCompleted();
        }
        dialog.dismiss();
    }
}
