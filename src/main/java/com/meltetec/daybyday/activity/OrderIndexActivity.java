/*
 * Shows the shop's orders as four pager tabs: awaiting shipment, awaiting payment, shipping and
 * finished. Each tab is backed by its own fragment class and labelled with a count. Setup builds
 * the TabInfo list, gives it to a ViewPagerAdapter, and ties the OrderTabPageIndicator to the
 * pager. It then sends one OrderOverviewRequest for the shop. showOrderCounts writes the reply's
 * four counts into the indicator by tab title and asks it to update its tabs.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleFragmentActivity;
import com.meltetec.daybyday.abs.TabInfo;
import com.meltetec.daybyday.abs.ViewPagerAdapter;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.api.request.OrderOverviewRequest;
import com.meltetec.daybyday.api.response.OrderStatusParser;
import com.meltetec.daybyday.fragment.OrderFinishFragment;
import com.meltetec.daybyday.fragment.OrderShipFragment;
import com.meltetec.daybyday.fragment.OrderWaitpayFragment;
import com.meltetec.daybyday.fragment.OrderWaitshipFragment;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.view.OrderTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class OrderIndexActivity extends AbsTitleFragmentActivity {
	private ViewPagerAdapter pagerAdapter;
	/**
	 * Holds TabInfo entries in tab order; the adapter receives this list.
	 */
	private List fragmentTabs = new ArrayList();
	/**
	 * Package-visible so the static showOrderCounts can reach it. It is set in onContentViewReady
	 * before the overview request is sent.
	 */
	OrderTabPageIndicator tabIndicator;

	public static void start(Context context) {
		ActivityLauncher.launch(context, OrderIndexActivity.class);
	}

	// 在各个标签上显示订单数量
	static void showOrderCounts(OrderIndexActivity activity, OrderStatusParser counts) {
		// Counts are keyed by the same title strings used to build the TabInfo list, so both
		// places must use the same string resources.
		activity.tabIndicator.setCount(activity.getString(R.string.order_tab_unship),
				Integer.valueOf(counts.waitShip));
		activity.tabIndicator.setCount(activity.getString(R.string.order_tab_notpay),
				Integer.valueOf(counts.waitPay));
		activity.tabIndicator.setCount(activity.getString(R.string.order_tab_shipping),
				Integer.valueOf(counts.ship));
		activity.tabIndicator.setCount(activity.getString(R.string.order_tab_finished),
				Integer.valueOf(counts.finish));
		activity.tabIndicator.updateTabs();
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.order_index_title);
	}

	@Override
	protected final void onContentViewReady(View content) {
		fragmentTabs.add(new TabInfo(getString(R.string.order_tab_unship),
				OrderWaitshipFragment.class));
		fragmentTabs.add(new TabInfo(getString(R.string.order_tab_notpay),
				OrderWaitpayFragment.class));
		fragmentTabs.add(new TabInfo(getString(R.string.order_tab_shipping),
				OrderShipFragment.class));
		fragmentTabs.add(new TabInfo(getString(R.string.order_tab_finished),
				OrderFinishFragment.class));

		pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		pagerAdapter.setPageInfos(fragmentTabs);
		// The pager gets its adapter before setViewPager, so the indicator is attached to a pager
		// that already holds the four pages.
		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (OrderTabPageIndicator) findViewById(R.id.tab_indicator);
		tabIndicator.setViewPager(viewPager);

		// Counts are fetched once, at setup. Returning to this screen does not refresh them.
		int shopId = AccountManager.getInstance().getShopId(this);
		OrderOverviewRequest request = OrderOverviewRequest.create(
				this, shopId);
		onResult(request
				.request(new OrderIndexResponseListener(this)));
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.activity_order_index;
	}
}
