/*
 * Shows the shop account's avatar, loaded from the token's scon URL, and its name, and lets a
 * logged-in user start a download of that image through FileUtils.downloadImage with a true or
 * false flag. Each onResume sends a ShopQrcodeRequest for the current shop id. bindQrcode turns
 * the reply into a new AccountToken, stores it in AccountManager and AccountPrefs, and redraws
 * through refreshView. The confirm and clear buttons both pass through AccountGuard.requireLogin,
 * each with its own listener class from this package.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountGuard;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.AccountPrefs;
import com.meltetec.daybyday.api.request.ShopQrcodeRequest;
import com.meltetec.daybyday.api.response.ShopQrcodeParser;
import com.meltetec.daybyday.lib.imageview.SmartImageView;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.util.FileUtils;

public class MyShopSconActivity extends AbsTitleActivity {
	/**
	 * Hidden at setup; it is shown only when a token with a non-empty scon URL is drawn.
	 */
	private SmartImageView avatarView;
	private TextView nameView;

	public static void start(Context context) {
		ActivityLauncher.launch(context, MyShopSconActivity.class);
	}

	// 用返回的店铺信息更新并保存账户，然后刷新界面
	static void bindQrcode(MyShopSconActivity activity, ShopQrcodeParser info) {
		AccountToken token = AccountToken.fromShopQrcode(info);
		// The token goes into AccountManager before refreshView runs, because refreshView reads it
		// from there rather than from the parser.
		AccountManager.getInstance().setToken(token);
		AccountPrefs.saveToken(activity, token);
		activity.refreshView();
	}

	/**
	 * Reads the token from AccountManager on every call instead of caching it, so it shows
	 * whatever bindQrcode stored last. With no token nothing changes. An empty URL leaves the
	 * avatar as it was, hidden on first draw. The name is set whenever a token exists, and a null
	 * name becomes empty text.
	 */
	final void refreshView() {
		AccountToken token = AccountManager.getInstance().getToken();
		if (token != null) {
			if (!StringUtils.isEmpty(token.getSconUrl())) {
				avatarView.setVisibility(View.VISIBLE);
				avatarView.loadUrlWithPlaceholder(token.getSconUrl(),
						R.drawable.icon_avatar_default);
			}
			nameView.setText(StringUtils.nullToEmpty(token.getName()));
		}
	}

	@Override
	protected final void onContentViewReady(View content) {
		avatarView = (SmartImageView) content.findViewById(R.id.avatar);
		avatarView.setVisibility(View.INVISIBLE);
		nameView = (TextView) content.findViewById(R.id.name);

		setClickListeners(content, R.id.btn_confirm, R.id.btn_clear);

		// Draws the token already held, so the screen has content before any network reply.
		refreshView();
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.myshop_scon_title);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.activity_myshop_scon;
	}

	/**
	 * Does nothing without a token. Otherwise it shows loading and downloads the scon image with
	 * the flag true, and MyShopSconCallback gets the result. The URL is passed as stored, even
	 * when it is empty.
	 */
	protected final void setDefaultShop() {
		AccountToken account = AccountManager.getInstance().getToken();
		if (account != null) {
			showLoading();
			String sconUrl = account.getSconUrl();
			FileUtils.downloadImage(this, sconUrl, true,
					new MyShopSconCallback(this));
		}
	}

	/**
	 * Same path as setDefaultShop but with the flag false and MyShopSconSecondCallback as the
	 * receiver.
	 */
	protected final void cancelDefaultShop() {
		AccountToken account = AccountManager.getInstance().getToken();
		if (account != null) {
			showLoading();
			String sconUrl = account.getSconUrl();
			FileUtils.downloadImage(this, sconUrl, false,
					new MyShopSconSecondCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_confirm:
			AccountGuard.requireLogin(this, new MyShopSconReloadListener(this));
			break;
		case R.id.btn_clear:
			AccountGuard
					.requireLogin(this, new MyShopSconClearListener(this));
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so coming back to this screen fetches the shop data again.
		int shopId = AccountManager.getInstance().getShopId(this);
		ShopQrcodeRequest request = ShopQrcodeRequest.create(this, shopId);
		onResult(request
				.request(new MyShopSconResponseListener(this)));
	}
}
