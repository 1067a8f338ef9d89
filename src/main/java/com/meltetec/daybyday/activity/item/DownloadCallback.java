/*
 * Runs after a share request: starts the alternate download from the fetched remark, passing true
 * so the dialog already showing is not shown again.
 */
package com.meltetec.daybyday.activity.item;

import com.meltetec.daybyday.lib.network.StringUtils;

final class DownloadCallback implements ActionCallback {
	final GoodsItemHolder owner;

	DownloadCallback(GoodsItemHolder owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.fetchAlternate(StringUtils.nullToEmpty(owner.goods.remark), true);
	}
}
