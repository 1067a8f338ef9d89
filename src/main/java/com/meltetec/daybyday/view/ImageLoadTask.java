/*
 * Compresses an image off the UI thread and, on success, adds the result to one slot of an
 * ImageSelectorView. The first argument is parsed as a URI and passed to
 * ImageFiles.compressImageUri. A null result, including when no argument was given, leaves the
 * selector untouched.
 */
package com.meltetec.daybyday.view;

import android.net.Uri;
import android.os.AsyncTask;

import com.meltetec.daybyday.util.FileUtils;
import com.meltetec.daybyday.util.ImageFiles;

final class ImageLoadTask extends AsyncTask<String, Void, Uri> {
	final ImageSelectorView selectorView;
	private boolean deleteSource;
	private int slotIndex;

	public ImageLoadTask(final ImageSelectorView selectorView,
			final int slotIndex, final boolean deleteSource) {
		this.selectorView = selectorView;
		this.slotIndex = slotIndex;
		this.deleteSource = deleteSource;
	}

	@Override
	protected final Uri doInBackground(String... params) {
		Uri uri = null;
		if (params.length > 0) {
			Uri oldPath = Uri.parse(params[0]);
			uri = ImageFiles.compressImageUri(this.selectorView.getContext(),
					oldPath);
			if (deleteSource) {
				// Deletion of the source runs whether or not compression returned a URI.
				FileUtils.deleteFile(oldPath.getPath());
			}
		}
		return uri;
	}

	@Override
	protected final void onPostExecute(Uri uri) {
		if (uri != null) {
			// onPostExecute runs on the UI thread, so the selector is updated there.
			selectorView.addUri(slotIndex, uri);
		}
	}
}
