/*
 * Handler holding its AbsActivity. handleMessage ignores every message, so only posted Runnables
 * run.
 */
package com.meltetec.daybyday.abs;

import android.os.Handler;
import android.os.Message;

final class ActivityHandler extends Handler {
	
	final AbsActivity activity;

	ActivityHandler(AbsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
	}
}
