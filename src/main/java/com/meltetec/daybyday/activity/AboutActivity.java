/*
 * Screen that shows the app's version under the About title; start opens it from any context
 * through ActivityLauncher.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.lib.network.ActivityLauncher;

/**
 * 关于界面
 *
 */
public class AboutActivity extends AbsTitleActivity {

	public static void start(Context context) {
		ActivityLauncher.launch(context, AboutActivity.class);
	}

	// 版本
	private TextView versionText;

	@Override
	protected final void onContentViewReady(View parent) {
		versionText = (TextView) parent.findViewById(R.id.version);
		// The version name from AppContext fills the format_version string; the version view must
		// exist in activity_about, or findViewById returns null and setText throws.
		versionText.setText(getString(R.string.format_version, AppContext.getVersionName(this)));
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.info_about);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.activity_about;
	}
}
