/*
 * Base activity for this package's plain screens. onCreate hides the title bar, restores the
 * account token from saved state and caches the input-method service. It then calls the subclass's
 * initView, makes the system bars translucent on newer devices and registers with an
 * AccountMonitor. Views wired through setClickListeners send their clicks to this activity's
 * onClick. Results given to onResult are queued until onDestroy, which detaches them and
 * unregisters from the monitor.
 */
package com.meltetec.daybyday.abs;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountChangeListener;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.AccountMonitor;
import com.meltetec.daybyday.lib.protocol.Enablable;
import com.meltetec.daybyday.lib.protocol.ResultListener;
import com.meltetec.daybyday.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsActivity extends Activity
		implements View.OnClickListener, AccountChangeListener,
		ResultListener {

	/**
	 * Runnables passed to postToHandler and postDelayedToHandler run on this handler's looper.
	 * ActivityHandler.handleMessage ignores every message, so only posted Runnables have any
	 * effect.
	 */
	protected Handler handler = new ActivityHandler(this);
	protected ProgressHelper loadingController;
	protected InputMethodManager inputMethodManager;
	
	private AccountMonitor accountMonitor;
	private List pendingResults;

	protected abstract void initView();

	/**
	 * Each id is looked up under the given activity. Ids with no matching view are skipped without
	 * error.
	 */
	protected final void setClickListeners(Activity activity, int... ids) {
		for (int i = 0; i < ids.length; i++) {
			View v = activity.findViewById(ids[i]);
			if (v != null)
				v.setOnClickListener(this);
		}
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public final void onResult(SparseArray data) {
		if (pendingResults == null) {
			pendingResults = new ArrayList();
		}
		pendingResults.add(data);
	}

	protected final void setClickListeners(View rootView, int... ids) {
		for (int i = 0; i < ids.length; i++) {
			View v = rootView.findViewById(ids[i]);
			if (v != null)
				v.setOnClickListener(this);
		}
	}

	public final void postToHandler(Runnable run) {
		if (run != null)
			handler.post(run);
	}

	public final void postDelayedToHandler(Runnable run, long delayMillis) {
		if (run != null)
			handler.postDelayed(run, delayMillis);
	}

	@Override
	public void onAccountChanged() {
		this.finish();
	}

	public final void showLoading() {
		// The helper is built on the first call and reused afterwards, so repeated showLoading
		// calls share one ProgressHelper.
		if (loadingController == null) {
			loadingController = new ProgressHelper(this);
		}
		loadingController.show();
	}

	public final void hideLoading() {
		if (loadingController != null) {
			loadingController.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置为无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A token written by onSaveInstanceState goes back into the AccountManager singleton
		// before initView runs, so a recreated screen starts with the same account.
		if (savedInstanceState != null) {
			AccountToken token = savedInstanceState
					.getParcelable("token");
			if (token != null) {
				AccountManager.getInstance().setToken(token);
			}
		}
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// initView runs after inputMethodManager is set, so subclasses may use it there.
		initView();

		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		accountMonitor = new AccountMonitor(this);
		accountMonitor.addListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each queued result that holds an Enablable at key 0 loses that entry; results without
		// key 0 stay as they are. The queue is then emptied.
		if (pendingResults != null) {
			for (int i = 0; i < pendingResults.size(); i++) {
				SparseArray result = (SparseArray) pendingResults.get(i);
				Enablable cancelable = (Enablable) result.get(0);
				if (cancelable != null) {
					cancelable.isEnabled();
					// 去掉运算结果 不进行回调了
					result.remove(0);
				}
			}
			pendingResults.clear();
		}
		if (accountMonitor != null) {
			accountMonitor.removeListener(this);
			accountMonitor.stop();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The token is put into the bundle before super saves the view state. A null token is
		// stored as null, and onCreate then skips setToken.
		AccountToken token = AccountManager.getInstance().getToken();
		outState.putParcelable("token", token);
		super.onSaveInstanceState(outState);
	}
}
