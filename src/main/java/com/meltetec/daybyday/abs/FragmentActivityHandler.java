/*
 * Handler bound to an AbsFragmentActivity. Every message is ignored, so only posted Runnables run.
 */
package com.meltetec.daybyday.abs;

import android.os.Handler;
import android.os.Message;

final class FragmentActivityHandler extends Handler {
	
	final AbsFragmentActivity activity;

	FragmentActivityHandler(AbsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
	}
}
