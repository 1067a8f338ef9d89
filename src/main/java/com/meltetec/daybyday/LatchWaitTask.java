package com.meltetec.daybyday;

import android.os.AsyncTask;

final class LatchWaitTask extends AsyncTask {
	final LoadingActivity activity;

	LatchWaitTask(LoadingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Blocks a background thread until both latch counts arrive. On interrupt it returns early,
	 * and loading still finishes unless the task was cancelled.
	 */
	private Void awaitLatch() {
		try {
			this.activity.loadLatch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected final Object doInBackground(Object[] params) {
		return awaitLatch();
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		ActivityRouter.prepareApp(this.activity);
		// Keeps the splash on screen at least 2000 ms from initView. After 1500 ms, for example,
		// it waits 500 ms more.
		long remaining = 2000L - (System.currentTimeMillis() - this.activity.startTime);
		if (remaining <= 0L)
			this.activity.finishLoading();
		else
			this.activity.postDelayedToHandler(new LoadingTimeoutTask(this.activity), remaining);
	}
}
