/*
 * Runs after a share request: copies the goods' fetched remark to the clipboard, then dismisses
 * the loading dialog.
 */
package com.meltetec.daybyday.activity.item;

import com.meltetec.daybyday.lib.network.StringUtils;

// 一键复制
final class CopyLinkCallback implements ActionCallback {
	final GoodsItemHolder owner;

	CopyLinkCallback(GoodsItemHolder owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.copyToClipboard(StringUtils.nullToEmpty(owner.goods.remark));
		owner.loadingDialog.dismiss();
	}
}
