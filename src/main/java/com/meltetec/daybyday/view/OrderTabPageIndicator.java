/*
 * Draws a row of equal-width tabs for a ViewPager, where each tab shows a number next to its
 * title, taken from a map keyed by title. setViewPager must come first: it registers this view for
 * page changes, sets every title's number to 0 and builds the tabs. setCount only stores a number,
 * which appears once the public updateTabs rebuilds the tabs. Selection uses the same even-child
 * layout, with separators between tabs.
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

import java.util.HashMap;
import java.util.Map;

/**
 * 选项组
 *
 */
public class OrderTabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

	private static final CharSequence EMPTY_TITLE = "";
	private LinearLayout tabContainer;
	ViewPager viewPager;
	private int selectedIndex;
	/**
	 * Maps page title to count; pages with the same title share one entry.
	 */
	private Map counts = new HashMap();
	private final OnClickListener tabClickListener = new OrderTabClickListener(this);

    public OrderTabPageIndicator(Context context) {
        this(context, null);
    }

    public OrderTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.otpi, null);

        this.tabContainer = ((LinearLayout) view.findViewById(R.id.ltpi_base));
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Tabs are the even children, with separators between them, so page n is child 2n; 3 pages
     * give 5 children, and page 1 is child 2.
     */
    private void selectTab(int index) {
		if (this.viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		this.selectedIndex = index;
		this.viewPager.setCurrentItem(index);
		int tabCount = this.tabContainer.getChildCount();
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

	public final void updateTabs() {
		this.tabContainer.removeAllViews();
		PagerAdapter adapter = this.viewPager.getAdapter();
		int tabCount = adapter.getCount();
		if (tabCount <= 0) {
			throw new IllegalStateException("ViewPager adapter.getCount() is 0");
		}
		for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
			CharSequence title = adapter.getPageTitle(tabIndex);
			if (title == null) {
				title = EMPTY_TITLE;
			}
			// A title with no entry gives null, and unboxing it throws; the catch leaves the count
			// at 0.
			int count = 0;
			try {
				count = (Integer) counts.get(title);
			} catch (Exception e) {
			}
			if (tabIndex > 0) {
				View view = LayoutInflater.from(getContext()).inflate(R.layout.otpis, null);
		        this.tabContainer.addView(view, new LayoutParams(1, LayoutParams.WRAP_CONTENT));
			}
			View view = LayoutInflater.from(getContext()).inflate(R.layout.otpit, null);
            TextView countTextView = (TextView)view.findViewById(R.id.ltpit_count);
            TextView titleTextView = (TextView)view.findViewById(R.id.ltpit_title);
            countTextView.setText(String.valueOf(count));
            titleTextView.setText(title);
			view.setTag(Integer.valueOf(tabIndex));
			view.setOnClickListener(this.tabClickListener);
			// Zero width with weight 1 splits the row evenly among the tabs, while separators stay
			// 1px wide.
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
			this.tabContainer.addView(view, params);
		}
		// A selection past the new page count moves to the last page.
		if (this.selectedIndex >= tabCount) {
			this.selectedIndex = (tabCount - 1);
		}
		selectTab(this.selectedIndex);
		requestLayout();
    }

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
		if (this.viewPager != viewPager) {
			if (this.viewPager != null) {
				this.viewPager.setOnPageChangeListener(null);
			}
			PagerAdapter adapter = viewPager.getAdapter();
			if (adapter == null) {
				throw new IllegalStateException("ViewPager does not have adapter instance.");
			}
			this.viewPager = viewPager;
			viewPager.setOnPageChangeListener(this);
			// Every page's count is reset to 0 before the first build, so stored counts for those
			// titles are lost when a new pager is bound.
			int count = adapter.getCount();
			for (int i = 0; i < count; i++)
				setCount(adapter.getPageTitle(i).toString(), Integer.valueOf(0));
			updateTabs();
		}
	}

	/**
	 * Example: setCount("Paid", 3) followed by updateTabs shows 3 on the tab titled Paid.
	 */
	public final void setCount(String title, Integer count) {
		counts.put(title, count);
	}
}
