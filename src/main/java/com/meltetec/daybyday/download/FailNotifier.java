/*
 * Posted to the main thread to deliver onFail then onFinish to the task's current listener; does
 * nothing without one.
 */
package com.meltetec.daybyday.download;

final class FailNotifier implements Runnable {

	final DownloadTask task;

	FailNotifier(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.listener != null) {
			task.listener.onFail();
			task.listener.onFinish();
		}
	}
}
