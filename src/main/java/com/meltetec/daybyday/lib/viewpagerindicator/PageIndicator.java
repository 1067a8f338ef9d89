package com.meltetec.daybyday.lib.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * PageIndicator<br>
 * an indicator that follows a ViewPager's pages
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
