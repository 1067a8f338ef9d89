/*
 * Forwards the chooser's camera option to captureImage and its gallery option to
 * pickImageFromGallery on the shop-info edit activity.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.view.ChooserListener;

final class MyShopInfoModifyCallback implements ChooserListener {

	final MyShopInfoModifyActivity activity;

	MyShopInfoModifyCallback(MyShopInfoModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCamera() {
		activity.captureImage();
	}

	@Override
	public final void onGallery() {
		activity.pickImageFromGallery();
	}

}
