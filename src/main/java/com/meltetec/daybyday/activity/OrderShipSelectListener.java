/*
 * Applies a logistics choice. It stores the chosen logId in selectedCount, shows the trimmed name
 * in remarkView and dismisses itemsDialog.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.api.util.LogisticsData;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.view.dialog.OnChoiceSelectListener;

final class OrderShipSelectListener implements OnChoiceSelectListener {

	final OrderShipActivity activity;

	OrderShipSelectListener(OrderShipActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChoiceSelected(final LogisticsData data) {
		this.activity.selectedCount = data.logId;
		// Only the shown name is trimmed; logId is stored as received.
		this.activity.remarkView.setText(StringUtils.trim(data.name));
		this.activity.itemsDialog.dismiss();
	}

}
