/*
 * Runs on the holder's handler after the alternate download succeeds and prepares the WeChat share
 * dialog for the logged-in account. With a non-empty image address it loads the goods image
 * through LoadBitmapTask and leaves the rest to ImageScaleCallback; otherwise it builds a 150 by
 * 150 thumbnail from the default drawable and shows the dialog at once.
 */
package com.meltetec.daybyday.activity.item;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.util.BitmapUtil;
import com.meltetec.daybyday.view.dialog.WeChatShareDialog;

final class PrepareImageUploadTask implements Runnable {
	final DownloadListener outer;

	PrepareImageUploadTask(DownloadListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		final AccountToken token = AccountManager.getInstance().getToken();
		// With no token the method returns without showing a dialog.
		if (token != null) {
			if (!StringUtils.isEmpty(outer.owner.goods.fileAddr)) {
				new LoadBitmapTask(outer.owner, StringUtils.nullToEmpty(outer.owner.goods.fileAddr), new ImageScaleCallback(this, token)).execute();
			} else {
				outer.owner.loadingDialog.dismiss();
				Bitmap icon = BitmapFactory.decodeResource(outer.owner.context.getResources(), R.drawable.img_taoke_default);
				Bitmap bitmap = Bitmap.createScaledBitmap(icon, 150, 150, true);
				byte[] thumbBytes = BitmapUtil.toByteArray(bitmap);
				// 弹出分享框
				new WeChatShareDialog(outer.owner.context, token.getName(), outer.owner.goods.name, outer.owner.goods.summary, thumbBytes).show();
				// Both bitmaps are recycled only after toByteArray has produced thumbBytes.
				icon.recycle();
				bitmap.recycle();
			}
		}
	}
}
