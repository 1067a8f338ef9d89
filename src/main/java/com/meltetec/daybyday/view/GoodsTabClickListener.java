/*
 * Tab click handler that marks the tapped tab and its title as selected. It reads the target page
 * index from the tab's tag and switches the indicator's ViewPager only when that page differs from
 * the current one.
 */
package com.meltetec.daybyday.view;

import android.view.View;

import com.meltetec.daybyday.R;

final class GoodsTabClickListener implements View.OnClickListener {

	final GoodsTabPageIndicator indicator;

	GoodsTabClickListener(GoodsTabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void onClick(final View v) {
		v.findViewById(R.id.lib_tpi_title).setSelected(true);
		v.setSelected(true);
		int oldSelected = this.indicator.viewPager.getCurrentItem();
		int newSelected = 0;
		try {
			// A missing or non-numeric tag leaves newSelected at 0, so such a tab goes to the
			// first page.
			newSelected = Integer.parseInt(String.valueOf(v.getTag()));
		} catch (Exception e) {
		}

		if (oldSelected != newSelected) {

			this.indicator.viewPager.setCurrentItem(newSelected);

		}
	}

}
