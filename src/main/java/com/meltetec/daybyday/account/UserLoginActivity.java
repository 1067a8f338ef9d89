/*
 * Reads the typed name and password, shows loading, and sends a LoginRequest that is answered
 * through LoginCallback. dismissProgress and the static onLoginSuccess are package-private hooks
 * for ending that flow.
 */
package com.meltetec.daybyday.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsActivity;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.AccountPrefs;
import com.meltetec.daybyday.api.request.LoginRequest;

/**
 * Login screen started by AssistActivity. A successful login is saved and returned under "token";
 * Back leaves it with no result (RESULT_CANCELED).
 */
public class UserLoginActivity extends AbsActivity {

	private EditText usernameView;
	private EditText passwordView;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_userlogin_layout);
		usernameView = (EditText) findViewById(R.id.username);
		passwordView = (EditText) findViewById(R.id.password);
		setClickListeners(this, R.id.action_dologin);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.action_dologin) {
			// Shown before the request, which may answer at once when offline.
			showLoading();
			// The text is sent exactly as typed, with no trimming and no empty check. The value
			// returned by the request call goes to onResult.
			onResult(LoginRequest.create(this, usernameView.getText().toString(),
					passwordView.getText().toString()).request(new LoginCallback(this)));
		}
	}

	/**
	 * Package-private wrapper, so code in this package can hide the loading that onClick showed.
	 */
	final void dismissProgress() {
		hideLoading();
	}

	static void onLoginSuccess(Activity activity, AccountToken token) {
		// Both stores receive the token before the result is set, so the caller already sees a
		// saved login when it handles RESULT_OK.
		AccountPrefs.saveToken(activity, token);
		AccountManager.getInstance().saveLogin(activity, token);
		Intent data = new Intent();
		data.putExtra("token", token);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
