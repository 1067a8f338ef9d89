/*
 * Home screen. initView inflates the index layout into a LoadingView, wires clicks, shows zero
 * placeholders and issues a main-page request whose MainDataCallback later fills in the income and
 * counts. Each button or the avatar opens its own screen in onClick. onResume refreshes the avatar
 * and shop name from the current account token, and an account change triggers a new login that
 * restarts the loading screen.
 */
package com.meltetec.daybyday;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.abs.AbsActivity;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.activity.GoodsIndexActivity;
import com.meltetec.daybyday.activity.IncomeActivity;
import com.meltetec.daybyday.activity.MarketingRecommendIndexActivity;
import com.meltetec.daybyday.activity.MyShopActivity;
import com.meltetec.daybyday.activity.MyShopInfoActivity;
import com.meltetec.daybyday.activity.OrderIndexActivity;
import com.meltetec.daybyday.activity.SettingActivity;
import com.meltetec.daybyday.activity.SettingMessageActivity;
import com.meltetec.daybyday.api.request.MainPageRequest;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.view.CircleImageView;
import com.meltetec.daybyday.view.LoadingView;

public class MainActivity extends AbsActivity {
	private CircleImageView avatarView;
	private TextView nameView;
	/**
	 * These three views are package-private so MainDataCallback can write the loaded figures into
	 * them.
	 */
	TextView incomeView;
	TextView orderCountView;
	TextView pendingCountView;
	private LoadingView loadingView;
	/**
	 * Time of the last back press that only showed the quit toast; its starting value of zero
	 * makes the first press always toast.
	 */
	private long lastBackPressTime = 0L;

	@Override
	protected final void initView() {
		setContentView(R.layout.act_main);
		this.loadingView = ((LoadingView) findViewById(R.id.loading_view));
		findViewById(R.id.btn_notification).setOnClickListener(this);
		View indexView = LayoutInflater.from(this).inflate(R.layout.item_index, null);
		this.loadingView.addCustomView(indexView);
		this.avatarView = ((CircleImageView) indexView.findViewById(R.id.img_avatar));
		this.avatarView.setBorderColor(getResources().getColor(R.color.dialog_background));
		this.avatarView.setOnClickListener(this);
		this.nameView = ((TextView) indexView.findViewById(R.id.text_titile));
		this.incomeView = ((TextView) indexView.findViewById(R.id.text_income));
		this.orderCountView = ((TextView) indexView.findViewById(R.id.text_new_order));
		this.pendingCountView = ((TextView) indexView.findViewById(R.id.text_waiting_order));
		setClickListeners(indexView, new int[] { R.id.btn_index_title, R.id.btn_index_goods, R.id.btn_index_order, R.id.btn_index_income, R.id.btn_index_share, R.id.btn_index_settings });

		// Placeholders shown until the request answers: the income string built with 0.0 and both
		// counts at 0.
		this.incomeView.setText(Html.fromHtml(getString(R.string.loading_income, new Object[] { String.valueOf(0.0D) })));
		this.orderCountView.setText(String.valueOf(0));
		this.pendingCountView.setText(String.valueOf(0));
		// The request is registered through onResult. showCustom then shows the inflated layout.
		onResult(MainPageRequest.create(this, AccountManager.getInstance().getShopId(this)).request(new MainDataCallback(this)));
		this.loadingView.showCustom();
	}

	@Override
	public final void onAccountChanged() {
		// Login is requested before the base handling runs; on success RestartLoadingCallback
		// reopens LoadingActivity, and on cancel nothing happens.
		AccountManager.getInstance().getAssistant().startLogin(this, new RestartLoadingCallback(this));
		super.onAccountChanged();
	}

	public void onBackPressed() {
		// Two presses within 2000 ms quit: a press at 10000 toasts and records the time, a press
		// at 11500 (gap 1500) finishes, while one at 12500 (gap 2500) toasts again and resets the
		// time.
		if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
			ToastUtils.show(this, R.string.toast_quit);
			this.lastBackPressTime = System.currentTimeMillis();
			return;
		}
		finish();
	}

	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.img_avatar:
			MyShopInfoActivity.start(this);
			break;
		case R.id.btn_index_title:
			MyShopActivity.start(this);
			break;
		case R.id.btn_index_goods:
			GoodsIndexActivity.start(this);
			break;
		case R.id.btn_index_order:
			OrderIndexActivity.start(this);
			break;
		case R.id.btn_index_income:
			IncomeActivity.start(this);
			break;
		case R.id.btn_index_share:
			MarketingRecommendIndexActivity.start(this);
			break;
		case R.id.btn_index_settings:
			SettingActivity.start(this);
			break;
		case R.id.btn_notification:
			SettingMessageActivity.start(this);
		}
	}

	protected void onResume() {
		super.onResume();
		AccountToken token = AccountManager.getInstance().getToken();
		// With no token, the name and avatar keep their current content; an empty avatar URL
		// likewise keeps the existing image.
		if (token != null) {
			if (!StringUtils.isEmpty(token.getAvatar()))
				this.avatarView.loadUrl(StringUtils.nullToEmpty(token.getAvatar()));
			this.nameView.setText(StringUtils.nullToEmpty(token.getName()));
		}
	}
}
