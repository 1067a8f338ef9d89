/*
 * Starts a load on the given list through startLoading when its footer is tapped.
 */
package com.meltetec.daybyday.lib.listview;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {

	final DragListview	listview;
	
	FooterClickListener(DragListview listview) {
		this.listview = listview;
	}

	public final void onClick(View v) {
		listview.startLoading();
	}
}
