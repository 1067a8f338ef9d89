package com.meltetec.daybyday.view;

import android.os.Handler;
import android.os.Message;

/**
 * Runs a runnable after roughly one frame (16 ms).
 */
public final class FrameScheduler {
	private static final Handler handler;
	static {
		handler = new FrameHandler();
	}

	public static void postFrame(Runnable runnable) {
		Message msg = new Message();
		msg.what = 1000;
		msg.obj = runnable;
		// 16 ms is about one frame at 60 fps; the runnable goes in obj under what 1000.
		handler.sendMessageDelayed(msg, 16);
	}
}
