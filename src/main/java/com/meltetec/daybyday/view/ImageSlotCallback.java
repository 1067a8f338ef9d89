package com.meltetec.daybyday.view;

import android.net.Uri;

/**
 * Image slot call back after select, with camera and with gallery
 */
public interface ImageSlotCallback {

	/**
	 * Called before the gallery opens, with the slot being filled.
	 */
	void onSlotSelected(int position);

	void onImageCaptured(int position, Uri outputUri);

	void onImageRemoved(int position);
}
