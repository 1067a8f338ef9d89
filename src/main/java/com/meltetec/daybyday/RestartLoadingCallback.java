/*
 * After a successful login, restarts LoadingActivity with the push_left animations. Its intent
 * carries no extras, so the loading screen queues nothing and opens the default screen. A
 * cancelled login leaves the current screen as it is.
 */
package com.meltetec.daybyday;

import android.content.Intent;

import com.meltetec.daybyday.account.utils.LoginRequestListener;

import org.apache.http.message.BasicNameValuePair;

final class RestartLoadingCallback implements LoginRequestListener {
	final MainActivity activity;

	RestartLoadingCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoginCancel() {
	}

	@Override
	public final void onLoginSuccess() {
		Intent intent = new Intent();
		intent.setClass(this.activity, LoadingActivity.class);
		for (BasicNameValuePair pair : new BasicNameValuePair[0])
			intent.putExtra(pair.getName(), pair.getValue());
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
