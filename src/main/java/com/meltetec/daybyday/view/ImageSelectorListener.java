/*
 * Receives ImageSlotView events on behalf of an ImageSelectorView. Selection and capture record
 * the target slot, and capture also records the camera output URI. Removal deletes the file, drops
 * the entry, redraws and notifies the selector's listener.
 */
package com.meltetec.daybyday.view;

import android.net.Uri;

import com.meltetec.daybyday.util.FileUtils;

final class ImageSelectorListener implements ImageSlotCallback {

	final ImageSelectorView selectorView;

	ImageSelectorListener(ImageSelectorView selectorView) {
		this.selectorView = selectorView;
	}

	@Override
	public final void onSlotSelected(int position) {
		selectorView.targetSlot = position;
	}

	@Override
	public final void onImageCaptured(int position, Uri output) {
		selectorView.targetSlot = position;
		selectorView.cameraUri = output;
	}

	@Override
	public final void onImageRemoved(int position) {
		// The position indexes selectedUris directly and must be in range. The file is deleted
		// before the entry is removed, and the listener receives the removed URI.
		Uri uri = (Uri) selectorView.selectedUris.get(position);
		FileUtils.deleteFile(uri.getPath());
		selectorView.selectedUris.remove(position);
		selectorView.showSelectedImages();
		if (selectorView.listener != null)
			selectorView.listener.onImageRemoved(uri);
	}
}
