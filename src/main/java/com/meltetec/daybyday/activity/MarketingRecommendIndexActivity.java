/*
 * Hosts two fragment pages, GoodsRecommendedFragment and GoodsUnRecommendFragment, in a ViewPager
 * with a tab indicator. When the content view is ready, the tab list is filled and given to a
 * ViewPagerAdapter backed by the support fragment manager. The pager is then linked to the
 * indicator.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleFragmentActivity;
import com.meltetec.daybyday.abs.TabInfo;
import com.meltetec.daybyday.abs.ViewPagerAdapter;
import com.meltetec.daybyday.fragment.GoodsRecommendedFragment;
import com.meltetec.daybyday.fragment.GoodsUnRecommendFragment;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.view.GoodsTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MarketingRecommendIndexActivity extends AbsTitleFragmentActivity {

    /**
     * Holds TabInfo entries, whose order here is the page and tab order, so the first one added is
     * page 0.
     */
    private List tabTitles = new ArrayList();

    private ViewPagerAdapter pagerAdapter;

    private GoodsTabPageIndicator tabIndicator;

    public static void start(Context context) {
        ActivityLauncher.launch(context, MarketingRecommendIndexActivity.class);
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_marketing_recommend_indeex);
    }

    @Override
    protected final void onContentViewReady(View contentView) {
        tabTitles.add(new TabInfo(getString(R.string.shop_review_tab_graded), GoodsRecommendedFragment.class));
        tabTitles.add(new TabInfo(getString(R.string.shop_review_tab_ungraded), GoodsUnRecommendFragment.class));
        // The list is filled before setPageInfos and setAdapter, so the adapter starts with both
        // entries.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setPageInfos(tabTitles);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator = (GoodsTabPageIndicator) findViewById(R.id.tab_indicator);
        // Binding comes after setAdapter, so the pager passed in already has its pages.
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.activity_marketing_recommend_index;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }
}
