/*
 * Shows the shop's orders in a paged RefreshListView loaded by TwoKeyListLoader with the key 10.
 * The other order tabs use 20, 30 and 60 along with their own layouts and loading texts. onCreate
 * builds the loader and the list before onContentViewCreated attaches the list. No broadcast
 * receiver exists here, so the list reloads only in onCreate while visible or when the tab becomes
 * visible while empty.
 */
package com.meltetec.daybyday.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsFragment;
import com.meltetec.daybyday.abs.RefreshListView;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.activity.loaders.TwoKeyListLoader;

public class OrderWaitpayFragment extends AbsFragment {

	private RefreshListView listController;
	private TwoKeyListLoader adapter;
	private ViewGroup container;

	@Override
	protected final View createContentView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.fragment_order_waitpay, parent, false);
	}

	@Override
	protected final void onContentViewCreated(View view) {
		container = (ViewGroup) view.findViewById(R.id.fragment_content_vg);
		// Requires listController from onCreate; without it, attachTo would receive null.
		listController.attachTo(container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listController = new RefreshListView(getActivity());
		
		
		int shopId = AccountManager.getInstance().getShopId(getActivity());
		
		// The key 10 is handed to the loader unchanged and separates this list from the other
		// order tabs.
		adapter = new TwoKeyListLoader(getActivity(), shopId, 10);
		adapter.setRequestManager(this);
		listController.setDataAdapter(adapter);
		listController.startRefreshing();
		listController.showLoadingText(R.string.loading_order_waitpay);
		// A pager may mark this tab visible before onCreate runs; it then loads here.
		if (getUserVisibleHint())
			listController.showContent();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// adapter is null before onCreate. A tab that already has items is left alone when shown
		// again.
		if (isVisibleToUser && adapter != null && adapter.isEmpty()) {
			listController.showContent();
		}
	}
}
