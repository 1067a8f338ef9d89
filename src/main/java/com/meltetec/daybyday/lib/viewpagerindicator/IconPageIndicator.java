/*
 * Scrolling row of icon views that tracks a bound ViewPager. setViewPager makes this view the
 * pager's page-change listener, and every page callback is passed on to an optional outer
 * listener. Selecting a page marks the matching child selected and posts a TabSelector for it;
 * that runnable is removed on detach and posted again on attach.
 */
package com.meltetec.daybyday.lib.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.meltetec.daybyday.R;

/**
 * Horizontally scrolling row of icons that follows the pages of a ViewPager.
 */
public class IconPageIndicator extends HorizontalScrollView implements PageIndicator {

    private OnPageChangeListener pageListener;
    private ViewPager viewPager;
    private final IconContainer iconContainer;
    private int selectedPage;
    /**
     * Holds the last posted TabSelector so it can be cancelled or posted again.
     */
    Runnable tabSelector;

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        iconContainer = new IconContainer(context,
                R.attr.vpiIconPageIndicatorStyle);
        // Wrap-content width lets the row grow wider than this view so it can scroll; it fills the
        // height and is centered.
        addView(iconContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts again the selection removed on detach.
        if (tabSelector != null) {
            post(tabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tabSelector != null) {
            removeCallbacks(tabSelector);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (viewPager == null) {
            // setViewPager must be called before any page is selected.
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedPage = position;
        viewPager.setCurrentItem(position);
        final int tabCount = iconContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = iconContainer.getChildAt(i);
            // With five children and position 2, only child 2 is selected and the others are
            // cleared.
            final boolean isSelected = (i == position);
            child.setSelected(isSelected);
            if (isSelected) {
                View tabView = iconContainer.getChildAt(position);
                if (tabSelector != null) {
                    // Cancels the earlier runnable so only the latest selection's runs.
                    removeCallbacks(tabSelector);
                }
                tabSelector = new TabSelector(this, tabView);
                post(tabSelector);
            }
        }
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            // Unhooks the old pager so it no longer calls this view.
            viewPager.setOnPageChangeListener(null);
        }
        viewPager = view;
        view.setOnPageChangeListener(this);
    }

    /**
     * The outer listener receives each callback after this view has handled it.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageListener = listener;
    }

}
