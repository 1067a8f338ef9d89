/*
 * Pager adapter that creates one fragment per TabInfo by reflection. It saves each fragment's
 * instance state when its page is destroyed and restores that state when the page returns. Adds
 * and removes go into one FragmentTransaction, which instantiateItem and destroyItem open on
 * demand and finishUpdate commits. fragmentList tracks the fragment attached at each position,
 * while activeFragments caches instances per tab. saveState and restoreState carry the saved
 * states and live fragments across recreation.
 */
package com.meltetec.daybyday.abs;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener  {

    /**
     * getFragment and getPageTitle take the position modulo this list's size, so they throw
     * ArithmeticException while it is empty.
     */
    private List<TabInfo> pageInfos = new ArrayList<TabInfo>();
    /**
     * Keyed by tab index (position modulo tab count). Once created, a fragment is reused on every
     * later visit, even after its page was destroyed.
     */
    private SparseArray<Fragment> activeFragments = new SparseArray<Fragment>(5);
    /**
     * Arguments for a single position; an entry here wins over the shared arguments.
     */
    private SparseArray<Bundle> pageArguments = new SparseArray<Bundle>();
    private final FragmentManager fragmentManager;
    /**
     * Holds the pending adds and removes; null when nothing is pending.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * Indexed by position, with null in any gap. destroyItem and restoreState fill it, and
     * instantiateItem reads it.
     */
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private Fragment primaryFragment = null;
    private Bundle arguments;

    /**
     * With 3 tabs, pos 4 maps to index 1, so positions 1 and 4 share one cached fragment. If
     * reflection fails, the trace is printed and null is stored and returned, so the next call
     * tries again.
     */
    private Fragment getFragment(int pos) {
        int index = pos % pageInfos.size();
        Fragment f = activeFragments.get(index);
        if (f == null) {
            TabInfo tabInfo = pageInfos.get(index);
            try {
                f = (Fragment) tabInfo.fragmentClass.newInstance();
                // Per-position arguments are looked up by the raw position, not by the modulo
                // index.
                if(pageArguments.get(pos) != null) {
                    f.setArguments(pageArguments.get(pos));
                } else if(arguments != null) {
                    f.setArguments(arguments);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            activeFragments.append(index, f);
        }
        return f;
    }

    public ViewPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /**
     * A null list is ignored and the current pages stay. The list is kept, not copied; the cached
     * fragments and saved states of the old tabs are dropped.
     */
    public final void setPageInfos(List<TabInfo> fragmentsList) {
        if (fragmentsList != null) {
            this.activeFragments.clear();
            this.savedStates.clear();
            pageInfos = fragmentsList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Pads with nulls so set(position) fits. Destroying position 3 with an empty list adds
        // four nulls, for indices 0 to 3.
        while (this.savedStates.size() <= position) {
            this.savedStates.add(null);
        }
        // The state is captured while the fragment is still attached, before its remove is queued.
        this.savedStates.set(position, this.fragmentManager.saveFragmentInstanceState(fragment));

        this.fragmentList.set(position, null);
        currentTransaction.remove(fragment);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // commitAllowingStateLoss lets the commit happen even after the host saved its state.
            // executePendingTransactions applies it at once, so the fragments' views exist when
            // the pager calls isViewFromObject.
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getCount() {
        return pageInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Wraps the position the same way getFragment does, so a position past the last tab gets
        // an earlier tab's title.
        position = position % pageInfos.size();
        return pageInfos.get(position).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A fragment already attached at this position is returned without touching the
        // transaction.
        if (this.fragmentList.size() > position) {
            Fragment f = this.fragmentList.get(position);
            if (f != null) {
                return f;
            }
        }

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getFragment(position);
        // A state saved by destroyItem or restoreState is applied before the fragment is added,
        // while setInitialSavedState still accepts it.
        if (this.savedStates.size() > position) {
            Fragment.SavedState savedState = this.savedStates.get(position);
            if (savedState != null) {
                fragment.setInitialSavedState(savedState);
            }
        }

        while (this.fragmentList.size() <= position) {
            this.fragmentList.add(null);
        }
        // New pages start hidden from the options menu and not visible to the user; setPrimaryItem
        // turns both flags on for the selected page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        this.fragmentList.set(position, fragment);
        // The fragment is added to the pager's container by id and becomes live when finishUpdate
        // commits.
        currentTransaction.add(container.getId(), fragment);

        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches on the fragment's root view, which stays null until the add has been executed.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            // The class loader is set before reading, so the Fragment.SavedState entries can be
            // unmarshalled.
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            this.savedStates.clear();
            this.fragmentList.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    this.savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                // Apart from "states", saveState writes only "f" plus the position, so "f2" yields
                // index 2.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = this.fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (this.fragmentList.size() <= index) {
                            this.fragmentList.add(null);
                        }

                        // Restored fragments are hidden from the options menu until setPrimaryItem
                        // selects one.
                        f.setMenuVisibility(false);
                        this.fragmentList.set(index, f);
                    } else {
                        // A key the manager cannot resolve is logged, and its position is left
                        // unset.
                        Log.w("FragmentStatePagerAdapter",
                                "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        // Returns null when there is no saved state and no attached fragment, for example before
        // any page was created.
        Bundle state = null;
        if (this.savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[this.savedStates.size()];
            this.savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }

        for (int i = 0; i < this.fragmentList.size(); i++) {
            Fragment f = this.fragmentList.get(i);
            if (f != null) {
                if (state == null) {
                    state = new Bundle();
                }
                // Position 2 is stored under "f2", the form restoreState parses.
                String key = "f" + i;
                this.fragmentManager.putFragment(state, key, f);
            }
        }

        return state;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Passing the current primary again does nothing. Otherwise the old page loses its menu
        // and user-visible flags and the new one gains them.
        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                // The pending add is committed first, so the fragment's onCreate has run.
                finishUpdate(container);
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            // null is stored as well, so a later non-null fragment always counts as a change.
            primaryFragment = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }
}
