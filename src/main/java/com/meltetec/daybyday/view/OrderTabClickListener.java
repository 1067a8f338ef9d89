/*
 * Tab click handler for an OrderTabPageIndicator that marks the tapped tab and its title and count
 * views as selected. It then switches the ViewPager to the page index stored in the tab's tag when
 * that differs from the current page.
 */
package com.meltetec.daybyday.view;

import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;

final class OrderTabClickListener implements View.OnClickListener {

	final OrderTabPageIndicator indicator;

	OrderTabClickListener(OrderTabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void onClick(final View v) {
		 TextView titleView=((TextView) v
					.findViewById(R.id.ltpit_title));
	    TextView countView=((TextView) v.findViewById(R.id.ltpit_count));
	    titleView.setSelected(true);
	    countView.setSelected(true);
		v.setSelected(true);
		int oldSelected = this.indicator.viewPager.getCurrentItem();
		int newSelected = 0;
		try {
			// A missing or non-numeric tag falls back to page 0.
			newSelected = Integer.parseInt(String.valueOf(v.getTag()));
		} catch (Exception e) {
		}

		if (oldSelected != newSelected) {

			this.indicator.viewPager.setCurrentItem(newSelected);

		}
	}

}
