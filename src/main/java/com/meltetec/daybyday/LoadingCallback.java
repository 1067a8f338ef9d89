package com.meltetec.daybyday;

import com.meltetec.daybyday.abs.OnCompleteListener;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.lib.network.ToastUtils;

final class LoadingCallback implements OnCompleteListener {
	final LoadingActivity activity;

	LoadingCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	/**
	 * This first countdown marks the update check as finished. The second comes here when already
	 * logged in, otherwise from LoadingAccountCallback after login. While a login is in progress,
	 * refresh is called first, and the login screen opens only if that did not log in.
	 */
	@Override
	public final void onCompleted() {
		this.activity.loadLatch.countDown();
		if (AccountManager.getInstance().isLoggedIn(this.activity)) {
			this.activity.loadLatch.countDown();
			return;
		}
		if (AccountManager.getInstance().isLoading()) {
			ToastUtils.show(this.activity, R.string.loading_logining);
			AccountManager.getInstance().refresh(this.activity);
			if (AccountManager.getInstance().isLoggedIn(this.activity)) {
				this.activity.loadLatch.countDown();
				return;
			}
		}
		AccountManager.getInstance().getAssistant().startLogin(this.activity, new LoadingAccountCallback(this.activity));
	}
}
