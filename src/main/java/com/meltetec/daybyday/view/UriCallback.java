package com.meltetec.daybyday.view;

import android.net.Uri;

public interface UriCallback {

	/**
	 * Called with the source of a newly picked image.
	 */
	void onImagePicked(Uri uri);

	/**
	 * Triggered when image is removed.
	 * 
	 * @param uri
	 *            removed image source
	 */
	void onImageRemoved(Uri uri);
}
