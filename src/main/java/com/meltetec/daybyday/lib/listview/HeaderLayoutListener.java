/*
 * After layout, sets the list's refreshThreshold to the header content height plus body height. It
 * then removes itself from the list's view tree observer, so later layouts don't change the value.
 */
package com.meltetec.daybyday.lib.listview;

import android.view.ViewTreeObserver;

final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final DragListview	listview;
	
	HeaderLayoutListener(DragListview listview) {
		this.listview = listview;
	}

	public final void onGlobalLayout() {
		listview.refreshThreshold = listview.header.getContentHeight()
				+ listview.header.getBodyHeight();
		ViewTreeObserver observer = listview.getViewTreeObserver();
		observer.removeGlobalOnLayoutListener(this);
	}
}
