/*
 * Posted to the main thread after installation was requested, delivering onSuccess then onFinish
 * to the task's listener; does nothing without one.
 */
package com.meltetec.daybyday.download;

final class SuccessNotifier implements Runnable {

	final DownloadTask task;

	SuccessNotifier(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.listener != null) {
			task.listener.onSuccess();
			task.listener.onFinish();
		}
	}
}
