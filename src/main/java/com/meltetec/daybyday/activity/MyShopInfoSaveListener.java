package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

/**
 * Keeps the submitted values so they are applied to the activity only after the server accepts the
 * save.
 */
final class MyShopInfoSaveListener implements ResponseCallback {

	final MyShopInfoActivity activity;
	final int fileId;
	final String nickname, phone, wechat, email, signature;

	MyShopInfoSaveListener(MyShopInfoActivity activity, int fileId,
			String nickname, String phone, String wechat, String email,
			String signature) {
		this.activity = activity;
		this.fileId = fileId;
		this.nickname = nickname;
		this.phone = phone;
		this.wechat = wechat;
		this.email = email;
		this.signature = signature;
	}

	@Override
	public final void onResult(int id, ProtocolResult result) {
		// Loading is hidden before the error check, so it ends on success and on failure alike.
		activity.hideLoading(); // loading end
		// error
		boolean error = ErrorDisplay.showErrorToast(this.activity, id, result,
				R.string.loading_data_failed);
		if (!error) {
			this.activity.updateLocalInfo(this.fileId, this.nickname, this.phone,
					this.wechat, this.email, this.signature);
		}
	}

}
