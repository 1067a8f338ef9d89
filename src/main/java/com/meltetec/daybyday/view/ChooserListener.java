package com.meltetec.daybyday.view;

/**
 * Callback when camera or gallery button of {@link ChooserDialog} selected.
 */
public interface ChooserListener {

	/**
	 * Called when the user chooses to take a new photo.
	 */
	void onCamera();

	/**
	 * Called when the user chooses an existing image.
	 */
	void onGallery();
}
