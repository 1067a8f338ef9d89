/*
 * Shows the loading screen until an update check and a login have both finished, then opens the
 * queued screens. initView records any incoming bundle and the start time and creates a latch of
 * two; the first onResume starts LatchWaitTask and the update check, whose callbacks count the
 * latch down. LatchWaitTask then calls finishLoading once at least 2000 ms have passed.
 */
package com.meltetec.daybyday;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.meltetec.daybyday.abs.AbsActivity;
import com.meltetec.daybyday.download.UpdateManager;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class LoadingActivity extends AbsActivity {
	/**
	 * Keeps the wait task and update check from starting again on later resumes.
	 */
	private boolean resumeHandled = false;

	private ArrayList pendingBundles = new ArrayList(2);

	CountDownLatch loadLatch;

	LatchWaitTask latchWaitTask;

	long startTime = 0L;

	/**
	 * With nothing queued, only the default screen opens. Otherwise every queued bundle is
	 * launched, and the default screen is launched before them unless AppContext.isMainScreenOpen() returns true.
	 */
	private void launchPending() {
		if (this.pendingBundles.size() <= 0) {
			ActivityRouter.launchActivity(this, null);
			return;
		}
		if (!AppContext.isMainScreenOpen()) {
			ActivityRouter.launchActivity(this, null);
		}
		for (int i = 0; i < this.pendingBundles.size(); i++)
			ActivityRouter.launchActivity(this, (Bundle) this.pendingBundles.get(i));
	}

	final void finishLoading() {
		launchPending();
		finish();
	}

	@Override
	protected final void initView() {
		setContentView(R.layout.act_loading);
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null)
			this.pendingBundles.add(bundle);
		this.startTime = System.currentTimeMillis();
		this.loadLatch = new CountDownLatch(2);
	}

	protected void onResume() {
		super.onResume();
		if (AppContext.isMainScreenOpen()) {
			launchPending();
			return;
		}
		if (this.resumeHandled)
			return;
		this.resumeHandled = true;
		LatchWaitTask task = new LatchWaitTask(this);
		this.latchWaitTask = task;
		// From API 11, plain execute runs tasks one at a time, so the blocking latch wait would
		// hold up other AsyncTasks; the thread pool avoids that.
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			task.execute(new Void[0]);
		}
		UpdateManager.create(this, false).checkUpdate(new LoadingCallback(this));
	}
}
