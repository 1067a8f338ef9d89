/*
 * Shows the shop's goods in a paged RefreshListView loaded by PagedSearchLoader with mode 1, and
 * lets the user send the selected items to SetRecommendRequest with a last argument of 0. onCreate
 * builds the loader and the list, starts the refresh state and registers a
 * RecommendedReflashReceiver. Later, onContentViewCreated attaches that list to the inflated
 * container. The list reloads whenever notifyListChanged is broadcast, and also after a successful
 * request. In that case RecommendedResultCallback reloads this tab and tells
 * GoodsUnRecommendFragment to reload, which keeps the two tabs in step.
 */
package com.meltetec.daybyday.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.activity.loaders.PagedSearchLoader;
import com.meltetec.daybyday.abs.AbsFragment;
import com.meltetec.daybyday.abs.RefreshListView;
import com.meltetec.daybyday.api.request.SetRecommendRequest;
import com.meltetec.daybyday.api.util.GoodsData;
import com.meltetec.daybyday.api.util.GoodsIdsJoiner;
import com.meltetec.daybyday.lib.network.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsRecommendedFragment extends AbsFragment {

	/**
	 * Sends a global broadcast with the reload action, and every instance whose receiver is
	 * registered responds by calling showContent. It needs only a Context, so other screens and
	 * callbacks can trigger a reload without holding a fragment.
	 */
	public static void notifyListChanged(Context context) {
		Intent intent = new Intent();
		intent.setAction(RecommendedReflashReceiver.GOODS_LIST_RECOMMENDED_RELOAD_INTENT);
		context.sendBroadcast(intent);
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy. These two calls must stay paired, or
	 * unregisterReceiver throws for a receiver that was never registered.
	 */
	private RecommendedReflashReceiver reflashReceiver;

	@Override
	protected final View createContentView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.fragment_goods_recommended, parent, false);
	}

	@Override
	protected final void onContentViewCreated(View view) {
		// listController is built in onCreate, so this assumes onCreate has already run; otherwise
		// attachTo is called on null.
		container = (ViewGroup) view.findViewById(R.id.fragment_content_vg);
		listController.attachTo(container, false);
		setClickListeners(view, R.id.fragment_goods_recommended_cancel_btn);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.fragment_goods_recommended_cancel_btn:
			// Collects the ids of items whose selected flag is set, in list order. For example,
			// items A (selected), B and C (selected) give [A, C].
			List<GoodsIdsJoiner> ids = new ArrayList<GoodsIdsJoiner>();
			List<GoodsData> goodsDatas = adapter.getItems();
			for (int i = 0; i < goodsDatas.size(); i++) {
				GoodsData goodsData = goodsDatas.get(i);
				if (goodsData.selected) {
					GoodsIdsJoiner goodsIdsJoiner = new GoodsIdsJoiner();
					goodsIdsJoiner.id = goodsData.id;
					ids.add(goodsIdsJoiner);
				}
			}
			// With nothing selected, no request is sent and a toast asks for one item. The shop id
			// is read again at click time instead of reusing the one from onCreate.
			if (ids.size() > 0) {
				int shopId = AccountManager.getInstance().getShopId(getActivity());
				SetRecommendRequest request = SetRecommendRequest.create(getActivity(), ids, shopId, 0);
				// The callback reloads this list only when the response is not an error. The value
				// returned by request is passed to the inherited onResult.
				onResult(request.request(new RecommendedResultCallback(this)));
			} else {
				ToastUtils.show(getActivity(), R.string.recent_select_one_commodity);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Package-private so RecommendedReflashReceiver and RecommendedResultCallback can call
	 * showContent on it; it is null until onCreate.
	 */
	RefreshListView listController;
	/**
	 * Holds the loaded goods, and onClick reads their selected flags through getItems.
	 */
	private PagedSearchLoader adapter;
	private ViewGroup container;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listController = new RefreshListView(getActivity());


		int shopId = AccountManager.getInstance().getShopId(getActivity());

		// Mode 1 here versus 0 in GoodsUnRecommendFragment is the only difference between the two
		// tabs' loaders.
		adapter = new PagedSearchLoader(getActivity(), shopId, 1);
		adapter.setRequestManager(this);

		listController.setDataAdapter(adapter);
		listController.startRefreshing();
		listController.showLoadingText(R.string.loading_goods_recommended);

		// Registration happens after listController is assigned, so a broadcast arriving at once
		// finds it set.
		reflashReceiver = new RecommendedReflashReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(RecommendedReflashReceiver.GOODS_LIST_RECOMMENDED_RELOAD_INTENT);
		getActivity().registerReceiver(reflashReceiver, intentFilter);
		// A pager may mark this tab visible before onCreate runs; it then loads here.
		if (getUserVisibleHint())
			listController.showContent();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// adapter is null when a pager calls this before onCreate. The isEmpty check means
		// returning to a tab that already holds items does not reload it.
		if (isVisibleToUser && adapter != null && adapter.isEmpty()) {
			listController.showContent();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the same activity used in onCreate, which ends the broadcast link and
		// the receiver's hold on this fragment.
		getActivity().unregisterReceiver(reflashReceiver);
	}
}
