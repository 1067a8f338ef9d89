/*
 * Receives the alternate download's result and posts the follow-up to the holder's handler: share
 * preparation on success, a download-error toast on failure.
 */
package com.meltetec.daybyday.activity.item;

import com.meltetec.daybyday.util.ResultCallback;

final class DownloadListener implements ResultCallback {
	final GoodsItemHolder owner;

	DownloadListener(GoodsItemHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(final String url) {
		owner.handler.post(new PrepareImageUploadTask(this));
	}

	@Override
	public void onFailure() {
		owner.handler.post(new ShowDownloadErrorTask(this));
	}
}
