/*
 * Settings screen that sends each row to another screen, runs an update check, or logs out. A
 * debug label is shown only when AppContext.isDebug() is true. All five clickable ids are
 * registered in onContentViewReady and handled in one switch.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.abs.OnCompleteListener;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.download.UpdateManager;
import com.meltetec.daybyday.lib.network.ActivityLauncher;

public class SettingActivity extends AbsTitleActivity {
	private TextView debugView;

	public static void start(Context context) {
		ActivityLauncher.launch(context, SettingActivity.class);
	}

	@Override
	protected final void onContentViewReady(View content) {
		debugView = (TextView) content.findViewById(R.id.debug_text);
		if (AppContext.isDebug()) {
			debugView.setVisibility(View.VISIBLE);
		} else {
			debugView.setVisibility(View.GONE);
		}

		setClickListeners(content, R.id.change_password, R.id.change_messages,
				R.id.about_app, R.id.check_update, R.id.btn_logout);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.setting_title);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.change_password:
			SettingPwdActivity.start(this);
			break;
		case R.id.change_messages:
			SettingMessageActivity.start(this);
			break;
		case R.id.about_app:
			AboutActivity.start(this);
			break;
		case R.id.check_update:
			// Created with true and given no completion listener, so this screen does nothing
			// further with the outcome.
			UpdateManager.create(this, true).checkUpdate((OnCompleteListener) null);
			break;
		case R.id.btn_logout:
			// Logout is handed to AccountManager with this activity as context. This method does
			// not finish the screen itself.
			AccountManager.getInstance().logout(this);
			break;
		}
	}
}
