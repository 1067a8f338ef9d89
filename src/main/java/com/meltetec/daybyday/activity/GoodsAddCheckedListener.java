/*
 * Checked-change listener bound to a GoodsAddActivity; its handler has an empty body, so toggling
 * changes no activity state.
 */
package com.meltetec.daybyday.activity;

import android.widget.CompoundButton;

final class GoodsAddCheckedListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final GoodsAddActivity activity;

	GoodsAddCheckedListener(GoodsAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

}
