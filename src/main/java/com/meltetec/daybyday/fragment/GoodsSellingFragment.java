/*
 * Shows the shop's goods in a paged RefreshListView loaded by PagedListLoader with mode 0, and
 * reloads it when the selling reload broadcast arrives. onCreate builds the loader and the list,
 * starts the refresh state and registers SellingReflashReceiver. onContentViewCreated then
 * attaches the list to the container, and onDestroy unregisters the receiver. There is no action
 * button, so reloads come only from notifyListChanged callers or from becoming visible while
 * empty.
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
import com.meltetec.daybyday.abs.AbsFragment;
import com.meltetec.daybyday.abs.RefreshListView;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.activity.loaders.PagedListLoader;

public class GoodsSellingFragment extends AbsFragment {

	/**
	 * Broadcasts the selling reload action; each instance with a registered receiver calls
	 * showContent in response.
	 */
	public static void notifyListChanged(Context context) {
		Intent intent = new Intent();
		intent.setAction(SellingReflashReceiver.GOODS_LIST_SELLING_RELOAD_INTENT);
		context.sendBroadcast(intent);
	}

	private SellingReflashReceiver reflashReceiver;

	@Override
	protected final View createContentView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.fragment_goods_selldown, parent, false);
	}

	@Override
	protected final void onContentViewCreated(View view) {
		container = (ViewGroup) view.findViewById(R.id.fragment_content_vg);
		// Needs listController from onCreate to exist already, or attachTo runs on null.
		listController.attachTo(container, false);
	}

	/**
	 * Package-private so SellingReflashReceiver can call showContent on it.
	 */
	RefreshListView listController;
	private PagedListLoader adapter;
	private ViewGroup container;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listController = new RefreshListView(getActivity());

		int shopId = AccountManager.getInstance().getShopId(getActivity());

		// Mode 0 here versus 1 in GoodsSelldownFragment is the only difference in what the loader
		// is asked for.
		adapter = new PagedListLoader(getActivity(), shopId, 0);
		adapter.setRequestManager(this);

		listController.setDataAdapter(adapter);
		listController.startRefreshing();
		listController.showLoadingText(R.string.loading_goods_on_selling);

		// Created after listController, so an immediate broadcast has a list to refresh.
		reflashReceiver = new SellingReflashReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(SellingReflashReceiver.GOODS_LIST_SELLING_RELOAD_INTENT);
		getActivity().registerReceiver(reflashReceiver, intentFilter);
		// A pager may mark this tab visible before onCreate runs; it then loads here.
		if (getUserVisibleHint())
			listController.showContent();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// adapter is null if a pager calls this before onCreate. Tabs that already hold items are
		// not reloaded.
		if (isVisibleToUser && adapter != null && adapter.isEmpty()) {
			listController.showContent();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate on the same activity.
		getActivity().unregisterReceiver(reflashReceiver);
	}
}
