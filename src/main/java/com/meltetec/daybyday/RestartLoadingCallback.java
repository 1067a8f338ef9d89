package com.meltetec.daybyday;

import android.content.Intent;

import com.meltetec.daybyday.account.utils.LoginRequestListener;

import org.apache.http.message.BasicNameValuePair;

final class RestartLoadingCallback implements LoginRequestListener {
	final MainActivity activity;

	RestartLoadingCallback(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	/**
	 * Cancelling leaves the user on MainActivity.
	 */
	@Override
	public final void onLoginCancel() {
	}

	@Override
	public final void onLoginSuccess() {
		Intent localIntent = new Intent();
		localIntent.setClass(this.activity, LoadingActivity.class);
		for (BasicNameValuePair localBasicNameValuePair : new BasicNameValuePair[0])
			localIntent.putExtra(localBasicNameValuePair.getName(), localBasicNameValuePair.getValue());
		this.activity.startActivity(localIntent);
		this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
