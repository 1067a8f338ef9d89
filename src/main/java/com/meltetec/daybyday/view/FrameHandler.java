/*
 * A Handler on the main looper that casts each message's obj to Runnable and runs it; a message
 * without a Runnable there fails the cast.
 */
package com.meltetec.daybyday.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the Runnable that FrameScheduler puts in obj under what 1000, on the main thread.
 */
final class FrameHandler extends Handler {

	FrameHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public final void handleMessage(Message msg) {
		((Runnable) msg.obj).run();
	}
}
