/*
 * Hosts the goods management screen: a ViewPager with two tabs for on-sale and off-shelf goods
 * lists, a tab indicator, and an add button that opens goods creation. onContentViewReady builds
 * the tab list, then binds the adapter, the pager and the indicator in that order, and wires the
 * button.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleFragmentActivity;
import com.meltetec.daybyday.abs.TabInfo;
import com.meltetec.daybyday.abs.ViewPagerAdapter;
import com.meltetec.daybyday.fragment.GoodsSelldownFragment;
import com.meltetec.daybyday.fragment.GoodsSellingFragment;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.view.GoodsTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 商品管理主页
 */
public class GoodsIndexActivity extends AbsTitleFragmentActivity {

    private ViewPagerAdapter pagerAdapter;

    private GoodsTabPageIndicator tabIndicator;

    /**
     * Tab order here is page order: index 0 is the on-sale list and index 1 the off-shelf list.
     */
    private List<TabInfo> pages = new ArrayList<>();

    public static void start(Context context) {
        ActivityLauncher.launch(context, GoodsIndexActivity.class);
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_goods_manage);
    }

    @Override
    protected final void onContentViewReady(View contentView) {
        pages.add(new TabInfo(getString(R.string.goods_selling), GoodsSellingFragment.class));
        pages.add(new TabInfo(getString(R.string.goods_selldown), GoodsSelldownFragment.class));

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setPageInfos(pages);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        tabIndicator = (GoodsTabPageIndicator) findViewById(R.id.tab_indicator);
        tabIndicator.setViewPager(viewPager);

        // Each id is looked up in contentView and null-checked, so a layout without add_btn simply
        // gets no listener.
        int[] btnIds = new int[]{R.id.add_btn};
        for (int i = 0; i < btnIds.length; ++i) {
            View v = contentView.findViewById(btnIds[i]);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.activity_goods_index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the pager only when both the request code and the result code are 101; any
        // other result is ignored.
        if (resultCode == 101) {
            switch (requestCode) {
                case 101:
                    pagerAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_btn:
                GoodsAddActivity.start(this);
                break;
        }
    }
}
