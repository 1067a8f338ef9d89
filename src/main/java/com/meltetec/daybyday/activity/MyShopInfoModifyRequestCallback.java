/*
 * Reports an avatar upload on the shop-info edit screen. Loading is shown when the upload starts
 * and hidden on both success and failure. On success, the avatar view is reloaded and the returned
 * file id is stored.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.UploadCallback;
import com.meltetec.daybyday.api.response.UploadResultParser;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class MyShopInfoModifyRequestCallback implements UploadCallback {

	final MyShopInfoModifyActivity activity;

	MyShopInfoModifyRequestCallback(MyShopInfoModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		// loading start
		activity.showLoading();
	}

	@Override
	public final void onSuccess(UploadResultParser uploadResultData) {
		// loading end
		activity.hideLoading();
		// success
		activity.avatarView.loadUri(activity.photoUri);
		// With a null result, selectedValue keeps its old value, but the success toast below is
		// still shown.
		if (uploadResultData != null) {
			activity.selectedValue = uploadResultData.fileId;
		}
		ToastUtils.show(activity, R.string.toast_modify_avatar_success);
	}

	@Override
	public final void onError() {
		// loading end
		activity.hideLoading();
		// error
		ToastUtils.show(activity, R.string.toast_modify_avatar_fail);
	}

}
