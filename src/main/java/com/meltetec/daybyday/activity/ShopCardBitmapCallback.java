/*
 * Turns a loaded shop image into a share card. The bitmap is scaled to 120 by 120, the source is
 * recycled, and the scaled copy is converted to bytes. A WeChatShareDialog then opens with the
 * token's name, the shop link, the token's shop URL and those bytes.
 */
package com.meltetec.daybyday.activity;

import android.graphics.Bitmap;

import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.util.BitmapUtil;
import com.meltetec.daybyday.view.dialog.WeChatShareDialog;

final class ShopCardBitmapCallback implements BitmapCallback {

	final MyShopActivity activity;
	final AccountToken token;
	final String shopLink;

	ShopCardBitmapCallback(MyShopActivity activity, AccountToken token,
			String shopLink) {
		this.activity = activity;
		this.token = token;
		this.shopLink = shopLink;
	}

	@Override
	public final void onBitmapLoaded(final Bitmap bitmap) {
		byte[] data = null;
		// A null bitmap still opens the dialog, with null image data.
		if (bitmap != null) {
			// data
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
			// Recycling comes after createScaledBitmap, which reads the source pixels.
			bitmap.recycle();
			data = BitmapUtil.toByteArray(scaled);
		}
		// show
		new WeChatShareDialog(this.activity, token.getName(), this.shopLink,
				token.getShopUrl(), data).show();
	}

}
