/*
 * Posted to the main thread to deliver onPreDownload to the task's listener; does nothing without
 * one.
 */
package com.meltetec.daybyday.download;

final class StartNotifier implements Runnable {

	final DownloadTask task;

	StartNotifier(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.listener != null)
			task.listener.onPreDownload();
	}
}
