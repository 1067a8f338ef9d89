/*
 * Image-picker callback for the goods-add screen. A picked image is uploaded through
 * GoodsAddActivity.uploadImage.
 */
package com.meltetec.daybyday.activity;

import android.net.Uri;
import android.view.View;

import com.meltetec.daybyday.view.UriCallback;

final class PhotoUriListener implements UriCallback {

	final GoodsAddActivity activity;
	final View view;

	PhotoUriListener(GoodsAddActivity activity, final View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onImagePicked(final Uri uri) {
		GoodsAddActivity.uploadImage(this.activity, uri);
	}

	@Override
	public final void onImageRemoved(final Uri uri) {
		// Dropping the Uri from imageIds keeps the image's uploaded id from staying recorded once
		// the image is gone.
		this.activity.imageIds.remove(uri);
		// The redraw runs later through runDelayed, not inside this callback.
		GoodsAddActivity.runDelayed(this.activity,
				new InvalidateRunnable(this));
	}

}
