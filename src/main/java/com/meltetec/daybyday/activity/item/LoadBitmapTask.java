/*
 * Fetches an image in the background, saves it to a local file and decodes that file for a
 * BitmapCallback on the UI thread. The in-memory ImageCache is tried first, and a miss downloads
 * the bytes. GIF content is saved as raw bytes and anything else as PNG, and the bitmap decoded
 * from the saved file is the task's result.
 */
package com.meltetec.daybyday.activity.item;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.meltetec.daybyday.lib.imageview.ImageCache;
import com.meltetec.daybyday.lib.imageview.ImageHolder;
import com.meltetec.daybyday.lib.imageview.ImageUrlHelper;
import com.meltetec.daybyday.lib.network.NetworkUtils;
import com.meltetec.daybyday.util.ImageFiles;

final class LoadBitmapTask extends AsyncTask<Object, Object, Object> {
	private BitmapCallback callback;
	private String url;
	final GoodsItemHolder owner;

	public LoadBitmapTask(GoodsItemHolder owner, String imageUrl, BitmapCallback director) {
		super();
		this.owner = owner;
		// Each backslash becomes a forward slash; a null url stays null.
		imageUrl = imageUrl != null ? imageUrl.replaceAll("\\\\", "/") : imageUrl;
		this.url = imageUrl;
		this.callback = director;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		String fileName = null;
		// The cache key is the url passed through appendZeros, not the raw url.
		ImageHolder holder = ImageCache.getInstance(owner.context).get(ImageUrlHelper.appendZeros(url));
		if (holder != null && holder.hasContent()) {
			if (holder.isGif) {
				fileName = ImageFiles.saveGifBytes(owner.context, url, holder.gifBytes);
			} else {
				fileName = ImageFiles.saveBitmapAsPng(owner.context, url, holder.bitmap);
			}
		} else {
			// If the download yields no bytes, fileName stays null before decoding.
			byte[] bytes = NetworkUtils.downloadBytes(owner.context, url);
			if (bytes != null && ImageFiles.isGif(bytes)) {
				fileName = ImageFiles.saveGifBytes(owner.context, url, bytes);
			} else if (bytes != null && !ImageFiles.isGif(bytes)) {
				fileName = ImageFiles.saveImageBytesAsPng(owner.context, url, bytes);
			}
		}
		Bitmap bitmap = BitmapFactory.decodeFile(fileName);
		return bitmap;
	}

	@Override
	protected void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);
		if (callback != null) {
			callback.onBitmap(bitmap);
		}
	}
}
