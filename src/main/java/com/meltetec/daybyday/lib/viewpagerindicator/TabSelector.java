/*
 * A one-shot Runnable that scrolls the indicator so the given tab is centred, then clears the
 * indicator's tabSelector field to show that no centring is pending.
 */
package com.meltetec.daybyday.lib.viewpagerindicator;

import android.view.View;

/**
 * TabSelector<br>
 * scrolls an IconPageIndicator so that the selected icon stands in its middle
 */
final class TabSelector implements Runnable {

    private final IconPageIndicator indicator;
    private final View tab;

    TabSelector(IconPageIndicator indicator, View tab) {
        this.indicator = indicator;
        this.tab = tab;
    }

    @Override
    public void run() {
        // With an indicator 400 wide and a tab at left 500 that is 100 wide, this scrolls to 500 -
        // 150 = 350.
        indicator.smoothScrollTo(tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2, 0);
        indicator.tabSelector = null;
    }
}
