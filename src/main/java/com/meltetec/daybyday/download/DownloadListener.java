/*
 * Download lifecycle callbacks, delivered on the main thread; onFinish follows either onSuccess or
 * onFail.
 */
package com.meltetec.daybyday.download;

public abstract interface DownloadListener {

	public abstract void onPreDownload();

	public abstract void onProgress(long curr, long max);

	public abstract void onSuccess();

	public abstract void onFail();

	public abstract void onFinish();
}
