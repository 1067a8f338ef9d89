/*
 * Handles the response of an update check. Missing data or an error response ends the flow at
 * once. Otherwise the VersionInfo status, the free storage and the date of the last automatic
 * prompt decide between a forced-update dialog, an optional-update dialog, a toast, or nothing.
 * Every branch that shows no dialog reports completion through UpdateManager.callback; where a
 * dialog appears, its buttons do that. Today's date is stored after every parsed response.
 */
package com.meltetec.daybyday.download;

import android.content.Context;

import com.meltetec.daybyday.AppConfig;
import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.update.api.VersionInfo;
import com.meltetec.daybyday.update.dialog.UpdateConfirmDialog;
import com.meltetec.daybyday.util.FileUtils;
import com.meltetec.daybyday.view.dialog.TextDialog;

/**
 * 版本更新检测回调处理
 */
final class UpdateCheckHandler implements ResponseCallback {

    final UpdateManager updater;
    final Context context;
    UpdateCheckHandler(UpdateManager mgr, Context ctx) {
        this.updater = mgr;
        this.context = ctx;
    }

    @Override
    public final void onResult(final int id, ProtocolResult result) {
        // Returning here skips storing today's check date at the end.
        if (result == null || result.data == null) {
            if (UpdateManager.callback != null) {
                UpdateManager.callback.onCompleted();
                return;
            }
            return;
        }

        // A true result means the error has already been shown as a toast.
        if (ErrorDisplay.showErrorToast(context, id, result, R.string.toast_network_error)) {
            if (UpdateManager.callback != null) {
                UpdateManager.callback.onCompleted();
            }
            return;
        }

        VersionInfo resp = (VersionInfo) result.data;
        if (resp != null) {
            if (resp.status != VersionInfo.STATUS_NO_UPDATE) {
                AppContext.setHasNewVersion(true);
                long availableSpace = FileUtils.getAvailableSpace();
                // Example: a 50,000,000-byte APK with 30,000,000 bytes free takes this branch. A
                // forced update then gets a dialog whose confirm kills the process, and an
                // optional one gets a toast.
                if (resp.size > availableSpace) {
                    if (resp.status == VersionInfo.STATUS_FORCE_UPDATE) {
                        TextDialog dialog = new TextDialog(context, context.getString(R.string.update_title), context.getString(R.string.toast_sd_no_space));
                        dialog.setOnConfirmListener(new KillProcessListener(this));
                    } else if (resp.status == VersionInfo.STATUS_OPTION_UPDATE) {
                        if (UpdateManager.callback != null) {
                            UpdateManager.callback.onCompleted();
                        }
                        ToastUtils.show(context, R.string.toast_sd_no_space);
                    }
                } else if (resp.status == VersionInfo.STATUS_FORCE_UPDATE) {
                    // A forced update with enough space goes straight to the download dialog, and
                    // completion is not reported here.
                    UpdateManager.createProgressDialog(updater, context, resp);
                } else if (resp.status == VersionInfo.STATUS_OPTION_UPDATE) {
                    // A manual check tests the fixed default date instead of the stored one, so
                    // only automatic checks are held back by an earlier prompt today.
                    boolean showedToday = DateUtils.isToday(UpdateManager.manualCheck ? "2000-01-01" : (String) AppConfig.getConfig("auto_update_check_date", "2000-01-01"));
                    if (showedToday) {
                        if (UpdateManager.callback != null) {
                            UpdateManager.callback.onCompleted();
                        }
                    } else {
                        UpdateConfirmDialog dialog = new UpdateConfirmDialog(context, context.getString(R.string.update_title),
                                String.format(context.getString(R.string.option_update_message), resp.versionName), resp.info);
                        dialog.setPositiveText(context.getString(R.string.update_button));
                        dialog.setNegativeText(context.getString(R.string.cancel));
                        // Both buttons report completion, so it is deferred until the user
                        // chooses.
                        dialog.setPositiveClickListener(new DownloadClickListener(this, resp, dialog));
                        dialog.setNegativeClickListener(new DismissClickListener(this, dialog));
                    }
                }
            } else {
                AppContext.setHasNewVersion(false);
                if (UpdateManager.callback != null) {
                    UpdateManager.callback.onCompleted();
                }
                // Only a manual check tells the user that the app is already current.
                if (UpdateManager.manualCheck) {
                    ToastUtils.show(UpdateManager.context, UpdateManager.context.getString(R.string.toast_update_is_latest));
                }
            }
        }

        // Runs even when the optional prompt was held back or lacked space, so the stored date
        // marks the last parsed response.
        AppConfig.putConfig("auto_update_check_date", DateUtils.today());
    }
}
