/*
 * Posted when the alternate download fails: dismisses the loading dialog and shows the
 * download-error toast on the handler's thread.
 */
package com.meltetec.daybyday.activity.item;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class ShowDownloadErrorTask implements Runnable {
	final DownloadListener outer;

	ShowDownloadErrorTask(DownloadListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.owner.loadingDialog.dismiss();
		ToastUtils.show(outer.owner.context, outer.owner.context.getString(R.string.text_operation_error_download));
	}
}
