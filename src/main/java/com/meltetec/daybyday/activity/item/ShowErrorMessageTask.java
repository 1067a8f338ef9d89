/*
 * Posted on detail download success: dismisses the loading dialog and shows the operation-error
 * string formatted with the given message, which is the url.
 */
package com.meltetec.daybyday.activity.item;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class ShowErrorMessageTask implements Runnable {
	final String message;
	final GoodsRequestListener outer;

	ShowErrorMessageTask(GoodsRequestListener outer, String message) {
		this.outer = outer;
		this.message = message;
	}

	@Override
	public void run() {
		outer.owner.loadingDialog.dismiss();
		ToastUtils.show(outer.owner.context, outer.owner.context.getString(R.string.text_operation_error, message));
	}
}
