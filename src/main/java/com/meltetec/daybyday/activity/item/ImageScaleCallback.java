/*
 * Last step of the share flow for goods with an image: dismisses the loading dialog, scales the
 * loaded bitmap to a 150 by 150 thumbnail and shows the WeChat share dialog.
 */
package com.meltetec.daybyday.activity.item;

import android.graphics.Bitmap;

import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.util.BitmapUtil;
import com.meltetec.daybyday.view.dialog.WeChatShareDialog;

final class ImageScaleCallback implements BitmapCallback {
	final PrepareImageUploadTask outer;
	final AccountToken token;
	
	ImageScaleCallback(PrepareImageUploadTask outer, AccountToken token) {
		this.outer = outer;
		this.token = token;
	}

	@Override
	public void onBitmap(Bitmap icon) {
		outer.outer.owner.loadingDialog.dismiss();
		// Stays null when loading failed, so the dialog opens without a thumbnail.
		byte[] thumbBytes = null;
		if (icon != null) {
			Bitmap bitmap = Bitmap.createScaledBitmap(icon, 150, 150, true);
			thumbBytes = BitmapUtil.toByteArray(bitmap);
			bitmap.recycle();
		}
		// 弹出分享框
		new WeChatShareDialog(outer.outer.owner.context, token.getName(), outer.outer.owner.goods.name, outer.outer.owner.goods.summary, thumbBytes).show();
	}
}
