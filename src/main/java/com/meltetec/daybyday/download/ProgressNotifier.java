/*
 * Carries one progress snapshot (bytes so far and total, Long.MAX_VALUE when unknown) to the main
 * thread for the task's current listener, if any.
 */
package com.meltetec.daybyday.download;

final class ProgressNotifier implements Runnable {

	final DownloadTask task;

	final long downloaded;

	final long total;

	ProgressNotifier(DownloadTask task, long downloaded, long total) {
		this.task = task;
		this.downloaded = downloaded;
		this.total = total;
	}

	@Override
	public final void run() {
		if (task.listener != null)
			task.listener.onProgress(downloaded, total);
	}
}
