/*
 * Runs after a share request: opens the goods' freshly stored summary in a browser, then dismisses
 * the loading dialog that fetchGoods showed.
 */
package com.meltetec.daybyday.activity.item;

import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.util.BrowserLauncher;

final class CopyCallback implements ActionCallback {
	final GoodsItemHolder owner;

	CopyCallback(GoodsItemHolder owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		// 调用浏览器打开
		BrowserLauncher.open(owner.context, StringUtils.nullToEmpty(owner.goods.summary));
		owner.loadingDialog.dismiss();
	}
}
