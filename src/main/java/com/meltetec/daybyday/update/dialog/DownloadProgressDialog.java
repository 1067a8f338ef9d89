/*
 * Non-cancellable dialog for a forced update that downloads the new APK and shows its progress.
 * Pressing the start button deletes any old APK and starts a DownloadTask with this dialog as its
 * listener. Each download event goes first to the wrapped callback and then updates the bar, the
 * percentage and the button visibility. A failed download brings the start button back for another
 * try, and the cancel button exits the whole app.
 */
package com.meltetec.daybyday.update.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.BaseDialog;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.download.DownloadListener;
import com.meltetec.daybyday.download.DownloadTask;
import com.meltetec.daybyday.download.UpdateManager;
import com.meltetec.daybyday.update.api.VersionInfo;

/**
 * 下载进度提示框
 */
public final class DownloadProgressDialog extends BaseDialog implements	DownloadListener {

    private TextView statusText;
    private ScrollView descriptionScroll;
    private TextView descriptionText;
    private View buttonsLayout;
    private View cancelButton;
    private ProgressBar progressBar;
    private TextView progressText;
    private String heading;
    private String message;
    private VersionInfo info;
    private DownloadListener callback;

    public DownloadProgressDialog(Context context, String heading, String message, VersionInfo info,
        DownloadListener callback) {
        super(context);
        this.heading = heading;
        this.message = message;
        this.info = info;
        this.callback = callback;
        // With back handling also disabled below, only the two buttons can end this dialog.
        this.setCancelable(false);
        this.show();
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_download, null);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        ((TextView) view.findViewById(R.id.heading)).setText(heading);
        statusText = (TextView) view.findViewById(R.id.update_info);
        statusText.setText(message);
        descriptionScroll = (ScrollView) view.findViewById(R.id.description_scroll);
        descriptionText = (TextView) view.findViewById(R.id.description);
        // The description area appears only when the version carries non-empty notes.
        if (info != null && !StringUtils.isEmpty(info.info)) {
            descriptionScroll.setVisibility(View.VISIBLE);
            descriptionText.setText(info.info);
        } else {
            descriptionScroll.setVisibility(View.GONE);
        }
        // This view is the positive button. The visibility toggles below show it before a download
        // and after a failed one, and hide it while a download runs.
        buttonsLayout = view.findViewById(R.id.positive_button);
        buttonsLayout.setOnClickListener(this);
        cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressText = (TextView) view.findViewById(R.id.progress_text);
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onPreDownload() {
        // The wrapped callback is called first and must be non-null, since every event
        // dereferences it.
        callback.onPreDownload();
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText("");
        progressBar.setProgress(0);
        buttonsLayout.setVisibility(View.GONE);
        descriptionScroll.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(long current, long total) {
        callback.onProgress(current, total);
        // Integer percentage: 512 of 2048 bytes gives 25. Total must be non-zero, and a current
        // beyond total is capped at 100.
        long percentage = current * 100 / total;
        if (percentage > 100) {
            percentage = 100;
        }
        progressBar.setProgress((int) percentage);
        progressText.setText(percentage + "%");
    }

    @Override
    public void onFail() {
        // Restoring the start button and description lets the user retry the same download.
        callback.onFail();
        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        buttonsLayout.setVisibility(View.VISIBLE);
        descriptionScroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        // Success changes no view; whatever follows is left to the callback.
        callback.onSuccess();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.positive_button:
                // Without version info the click does nothing.
                if (info != null) {
                    buttonsLayout.setVisibility(View.GONE);
                    descriptionScroll.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    statusText.setText(R.string.update_downloading);
                    // The old APK is deleted before a new download to the same path starts.
                    UpdateManager.deleteApk(context);
                    DownloadTask task = new DownloadTask(context, info.downloadUrl, UpdateManager.getInternalApkPath(context), true);
                    // Registering this dialog routes the task's events through the view updates
                    // above to the wrapped callback.
                    task.setListener(this);
                    task.start();
                }
                break;
            case R.id.cancel_button:
                // Cancelling ends the whole process rather than just closing the dialog.
                System.exit(0); // 退出应用
                break;

            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
