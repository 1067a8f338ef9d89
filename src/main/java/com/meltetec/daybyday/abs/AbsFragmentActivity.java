/*
 * Base FragmentActivity with AbsActivity's start-up minus the view, input-method and
 * account-monitor steps. onCreate hides the title, restores the token written by
 * onSaveInstanceState and, from API 19, makes the system bars translucent. Because the no-title
 * feature is requested here, subclasses set their content only after super.onCreate. Results
 * passed to onResult are queued until onDestroy removes the entry at key 0 from each.
 * onAccountChanged is final and finishes the activity whenever it is called.
 */
package com.meltetec.daybyday.abs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountChangeListener;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.lib.protocol.Enablable;
import com.meltetec.daybyday.lib.protocol.ResultListener;

import java.util.ArrayList;
import java.util.List;

public class AbsFragmentActivity extends FragmentActivity
		implements View.OnClickListener, AccountChangeListener,
		ResultListener {

	protected Handler handler = new FragmentActivityHandler(this);
	private List pendingResults;
	/**
	 * Becomes true in onPause when the activity is finishing, and in onDestroy at the latest.
	 */
	private boolean finishing = false; // Whether the activity is finishing.

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(SparseArray data) {
		if (pendingResults == null) {
			pendingResults = new ArrayList();
		}
		pendingResults.add(data);
	}

	@Override
	public final void onAccountChanged() {
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置为无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (savedInstanceState != null) {
			AccountToken token = savedInstanceState
					.getParcelable("token");
			if (token != null) {
				AccountManager.getInstance().setToken(token);
			}
		}

		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing is true only when the activity is being closed, not when it is merely
		// covered by another screen.
		if (isFinishing()) {
			finishing = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pendingResults != null) {
			for (int i = 0; i < pendingResults.size(); i++) {
				SparseArray result = (SparseArray) pendingResults.get(i);
				Enablable cancelable = (Enablable) result.get(0);
				if (cancelable != null) {
					cancelable.isEnabled();
					result.remove(0);
				}
			}
			pendingResults.clear();
		}
		// Covers a destroy that was not preceded by a finishing pause, such as a configuration
		// change.
		if (!finishing) {
			finishing = true;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Uses the same "token" key that onCreate reads back.
		AccountToken token = AccountManager.getInstance().getToken();
		outState.putParcelable("token", token);

		super.onSaveInstanceState(outState);
	}
}
