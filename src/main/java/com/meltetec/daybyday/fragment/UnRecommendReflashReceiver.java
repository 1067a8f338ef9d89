/*
 * Forwards the un-recommended reload broadcast to its GoodsUnRecommendFragment by calling
 * showContent on its list. The broadcast is sent by GoodsUnRecommendFragment.notifyListChanged,
 * including after a successful cancel-recommend request.
 */
package com.meltetec.daybyday.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UnRecommendReflashReceiver extends BroadcastReceiver {

	public static final String GOODS_LIST_UNRECOMMENDED_RELOAD_INTENT = "com.meltetec.daybyday.fragment.GoodsUnRecommendFragment.list.reflash.action";

	final GoodsUnRecommendFragment fragment;

	UnRecommendReflashReceiver(GoodsUnRecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Ignores other actions and skips the call while the fragment's list is null.
		if (GOODS_LIST_UNRECOMMENDED_RELOAD_INTENT.equals(action)) {
			if (fragment.listController != null) {
				fragment.listController.showContent();
			}
		}
	}
}
