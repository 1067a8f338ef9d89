/*
 * Upload callback for one picked image. On a non-null result, it marks that image's entry in
 * imageSelector with state false and records the returned fileId in imageIds, keyed by the image's
 * Uri.
 */
package com.meltetec.daybyday.activity;

import android.net.Uri;

import com.meltetec.daybyday.api.UploadCallback;
import com.meltetec.daybyday.api.response.UploadResultParser;

final class GoodsAddPhotoCallback implements UploadCallback {

	final GoodsAddActivity activity;
	final Uri uri;

	GoodsAddPhotoCallback(GoodsAddActivity activity, final Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(UploadResultParser data) {
		// A null result, onStart and onError add no entry to imageIds.
		if (data != null) {
			activity.imageSelector.setItemState(uri, false);
			activity.imageIds.put(uri, data.fileId);
		}
	}

	@Override
	public final void onError() {
	}

}
