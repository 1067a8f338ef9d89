/*
 * Handler holding its AbsFragment. handleMessage is empty, so only posted Runnables take effect.
 */
package com.meltetec.daybyday.abs;

import android.os.Handler;
import android.os.Message;

final class FragmentHandler extends Handler {
	
	final AbsFragment fragment;

	FragmentHandler(AbsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
	}
}
