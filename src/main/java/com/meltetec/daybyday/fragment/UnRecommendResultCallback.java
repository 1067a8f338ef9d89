/*
 * Handles the response to GoodsUnRecommendFragment's request. On success it reloads that
 * fragment's list, shows a set-recommend success toast and broadcasts a reload to
 * GoodsRecommendedFragment so the recommended tab picks up the new items.
 */
package com.meltetec.daybyday.fragment;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class UnRecommendResultCallback implements ResponseCallback {

	final GoodsUnRecommendFragment fragment;

	UnRecommendResultCallback(GoodsUnRecommendFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void onResult(int code, ProtocolResult result) {
		// showErrorToast returning false is taken as success. A true return ends the method with
		// no reload and no broadcast.
		if (!ErrorDisplay.showErrorToast(fragment.getActivity(), code, result, R.string.goods_recommend_failed)) {
			fragment.listController.showContent();
			ToastUtils.show(fragment.getActivity(), R.string.goods_set_recommend_success);
			GoodsRecommendedFragment.notifyListChanged(fragment.getActivity());
		}
	}
}
