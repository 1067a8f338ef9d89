/*
 * Draws a row of titled tabs for a ViewPager and keeps the selected tab in step with the current
 * page. setViewPager must come first: it registers this view as the pager's page change listener
 * and builds one tab per adapter page, with a thin separator before every tab but the first. Page
 * changes reach selectTab through onPageSelected, and tab clicks go to a GoodsTabClickListener,
 * with each tab tagged by its page index.
 */
package com.meltetec.daybyday.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetec.daybyday.R;

/**
 * 选项组
 *
 */
public class GoodsTabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

	private static final CharSequence EMPTY_TITLE = "";
	private LinearLayout tabContainer;
	ViewPager viewPager;
	private int selectedIndex;
    /**
     * One listener is shared by all tabs; each tab carries its page index as an Integer tag.
     */
    private final OnClickListener tabClickListener = new GoodsTabClickListener(this);

    public GoodsTabPageIndicator(Context context) {
        this(context, null);
    }

    public GoodsTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // The inner layout is added as a child of this view, and tabs go into its content
        // container.
        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.gtpi, null);

        this.tabContainer = (LinearLayout)view.findViewById(R.id.lib_tpi_content);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

	private void updateTabs() {
		this.tabContainer.removeAllViews();
		PagerAdapter adapter = this.viewPager.getAdapter();
		int tabCount = adapter.getCount();
		// An adapter with no pages is rejected.
		if (tabCount <= 0) {
			throw new IllegalStateException("ViewPager adapter.getCount() is 0");
		}
		for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
			CharSequence title = adapter.getPageTitle(tabIndex);
			if (title == null) {
				title = EMPTY_TITLE;
			}
			if (tabIndex > 0) {
				// Separators sit between tabs, so page n is child 2n of the container, which
				// selectTab relies on.
				View view = LayoutInflater.from(getContext()).inflate(R.layout.ltpis, null);
		        this.tabContainer.addView(view, new LayoutParams(1, LayoutParams.WRAP_CONTENT));
			}
			View view = LayoutInflater.from(getContext()).inflate(R.layout.gtpit, null);
            TextView textView = (TextView)view.findViewById(R.id.lib_tpi_title);
			textView.setText(title);
			view.setTag(Integer.valueOf(tabIndex));
			view.setOnClickListener(this.tabClickListener);
			this.tabContainer.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Keeps an earlier selection valid when the new adapter has fewer pages: index 4 with 3
		// pages becomes 2.
		if (this.selectedIndex >= tabCount) {
			this.selectedIndex = (tabCount - 1);
		}
		selectTab(this.selectedIndex);
		requestLayout();
    }

    private void selectTab(int index) {
		if (this.viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		this.selectedIndex = index;
		this.viewPager.setCurrentItem(index);
		int tabCount = this.tabContainer.getChildCount();
		// Only even children are tabs. With 3 pages the children are tab, separator, tab,
		// separator, tab, so page 2 marks child 4 and its direct children selected and clears the
		// other tabs.
		for (int i = 0; i < tabCount; i++)
			if (i % 2 == 0) {
				View tab = this.tabContainer.getChildAt(i);
				if ((tab instanceof ViewGroup)) {
					boolean selected = i == index * 2;
					tab.setSelected(selected);
					ViewGroup tabGroup = (ViewGroup) tab;
					int count = tabGroup.getChildCount();
					for (int j = 0; j < count; j++)
						tabGroup.getChildAt(j).setSelected(selected);
				}
			}
    }

	/**
	 * Only page selection drives the tabs; the scroll callbacks do nothing.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		selectTab(index);
	}

	public final void setViewPager(ViewPager viewPager) {
		// Binding the same pager again does nothing; a different pager replaces the old one, whose
		// listener is removed.
		if (this.viewPager != viewPager) {
			if (this.viewPager != null) {
				this.viewPager.setOnPageChangeListener(null);
			}
			if (viewPager.getAdapter() == null) {
				throw new IllegalStateException("ViewPager does not have adapter instance.");
			}
			this.viewPager = viewPager;
			viewPager.setOnPageChangeListener(this);
			updateTabs();
		}
	}
}
