/*
 * Produces a bitmap for an image path off the main thread and hands it to a BitmapCallback.
 * doInBackground first looks for the image in the shared ImageCache. If the image is not there, it
 * downloads the bytes. Either way, it writes the image to a file through ImageFiles and decodes
 * that file back into a bitmap. onPostExecute then passes the bitmap to the callback on the UI
 * thread.
 */
package com.meltetec.daybyday.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.meltetec.daybyday.lib.imageview.ImageCache;
import com.meltetec.daybyday.lib.imageview.ImageHolder;
import com.meltetec.daybyday.lib.imageview.ImageUrlHelper;
import com.meltetec.daybyday.lib.network.NetworkUtils;
import com.meltetec.daybyday.util.ImageFiles;

final class BitmapLoadTask extends AsyncTask {

	final MyShopActivity activity;
	private String path;
	private BitmapCallback callback;

	public BitmapLoadTask(MyShopActivity activity, final String path,
			final BitmapCallback callback) {
		this.activity = activity;
		// Backslashes become forward slashes before the path is used as a cache key, download
		// address and file name, so "a\\b.png" is handled as "a/b.png"; null stays null.
		this.path = path != null ? path.replaceAll("\\\\", "/") : path;
		this.callback = callback;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		String filePath = null;
		// The cache key is the normalized path passed through ImageUrlHelper.appendZeros, not the
		// raw path.
		ImageHolder holder = ImageCache.getInstance(this.activity).get(
				ImageUrlHelper.appendZeros(path));
		if (holder != null && holder.hasContent()) {
			// GIF content is kept as its raw bytes; every other cached image is re-encoded from
			// the bitmap as PNG.
			if (holder.isGif) {
				filePath = ImageFiles.saveGifBytes(this.activity, path,
						holder.gifBytes);
			} else {
				filePath = ImageFiles.saveBitmapAsPng(this.activity, path,
						holder.bitmap);
			}
		} else {
			// If the download returns null, neither branch runs and filePath stays null when it
			// reaches decodeFile.
			byte[] data = NetworkUtils.downloadBytes(this.activity, path);
			if (data != null && ImageFiles.isGif(data)) {
				filePath = ImageFiles.saveGifBytes(this.activity, path, data);
			} else if (data != null && !ImageFiles.isGif(data)) {
				filePath = ImageFiles.saveImageBytesAsPng(this.activity, path,
						data);
			}
		}
		return BitmapFactory.decodeFile(filePath);
	}

	/**
	 * Runs on the UI thread after doInBackground, so the callback may touch views.
	 */
	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);
		if (this.callback != null) {
			callback.onBitmapLoaded(bitmap);
		}
	}

}
