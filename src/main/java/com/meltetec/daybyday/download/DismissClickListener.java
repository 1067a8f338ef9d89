/*
 * Handles the negative button of the optional-update dialog. It reports the update check as
 * finished through UpdateManager's static callback, when one is set, and then closes the dialog.
 */
package com.meltetec.daybyday.download;

import android.view.View;

import com.meltetec.daybyday.update.dialog.UpdateConfirmDialog;

final class DismissClickListener implements View.OnClickListener {
    final UpdateCheckHandler outer;
    final UpdateConfirmDialog dialog;

    DismissClickListener(UpdateCheckHandler parent, UpdateConfirmDialog dialog) {
        this.outer = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (UpdateManager.callback != null) {
            UpdateManager.callback.onCompleted();
        }
        dialog.dismiss();
    }
}
