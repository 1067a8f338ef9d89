/*
 * Posted on detail download failure: dismisses the holder's loading dialog, then shows the default
 * operation-error toast.
 */
package com.meltetec.daybyday.activity.item;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class ShowDefaultErrorTask implements Runnable {
	final GoodsRequestListener outer;

	ShowDefaultErrorTask(GoodsRequestListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.owner.loadingDialog.dismiss();
		ToastUtils.show(outer.owner.context, outer.owner.context.getString(R.string.text_operation_error_default));
	}
}
