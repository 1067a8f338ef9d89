/*
 * Fragment pager over a list of Fragment objects. The count is 0 while the list is null, and
 * getItem casts the entry at the given position.
 */
package com.meltetec.daybyday.abs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private List pages;

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) pages.get(position);
	}

	protected TabPagerAdapter() {
		super(null);
	}

}
