/*
 * Runs after a share request: starts the detail download from the fetched remark, keeping the
 * dialog fetchGoods already showed.
 */
package com.meltetec.daybyday.activity.item;

import com.meltetec.daybyday.lib.network.StringUtils;

final class SendCallback implements ActionCallback {
	final GoodsItemHolder owner;

	SendCallback(GoodsItemHolder owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.fetchDetail(StringUtils.nullToEmpty(owner.goods.remark), true);
	}
}
