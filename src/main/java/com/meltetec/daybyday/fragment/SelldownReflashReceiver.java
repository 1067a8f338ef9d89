/*
 * Forwards the selldown reload broadcast to its GoodsSelldownFragment by calling showContent on
 * that fragment's list. One instance exists per fragment, living from onCreate to onDestroy.
 */
package com.meltetec.daybyday.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SelldownReflashReceiver extends BroadcastReceiver {

	public static final String GOODS_LIST_SELLDOWN_RELOAD_INTENT = "com.meltetec.daybyday.fragment.GoodsSelldownFragment.list.reflash.action";

	final GoodsSelldownFragment fragment;

	SelldownReflashReceiver(GoodsSelldownFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Reacts only to the selldown action and skips a fragment whose list is null.
		if (GOODS_LIST_SELLDOWN_RELOAD_INTENT.equals(action)) {
			if (fragment.listController != null) {
				fragment.listController.showContent();
			}
		}
	}
}
