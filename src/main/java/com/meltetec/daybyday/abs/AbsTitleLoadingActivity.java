/*
 * Fixes the body of AbsTitleActivity to a loading layout. onContentViewReady finds its
 * LoadingView, routes its callbacks to onRetry and inflates getLoadingLayoutId into it as custom
 * content. That view is then given to onContentInflated. hideLoadingView and showLoadingView call
 * showContent and showCustom and do nothing before setup.
 */
package com.meltetec.daybyday.abs;

import android.view.LayoutInflater;
import android.view.View;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.view.LoadingView;

public abstract class AbsTitleLoadingActivity extends AbsTitleActivity {

	public LoadingView loadingView;

	@Override
	protected final int getContentLayoutId() {
		return R.layout.loading_layout;
	}

	protected abstract int getLoadingLayoutId();

	protected abstract void onRetry();

	@Override
	protected final void onContentViewReady(View content) {
		loadingView = (LoadingView) content.findViewById(R.id.loading_view);
		loadingView.setLoadingStateListener(new LoadingActivityListener(this));
		View customView = LayoutInflater.from(this).inflate(getLoadingLayoutId(), null);
		loadingView.addCustomView(customView);
		onContentInflated(customView);
	}

	protected abstract void onContentInflated(View content);

	protected final void hideLoadingView() {
		if (loadingView != null) {
			loadingView.showContent();
		}
	}

	public final void showLoadingView() {
		if (loadingView != null) {
			loadingView.showCustom();
		}
	}
}
