/*
 * Shows how many days the shop account has left, its expiry date and the monthly price, and opens
 * the renewal screen. The caller starts it with request code 102. It reports RESULT_CANCELED
 * unless the renewal screen, which it also starts with code 102, returns RESULT_OK. In that case
 * it passes RESULT_OK back and closes.
 */
package com.meltetec.daybyday.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.DateUtils;

public class MyShopValidActivity extends AbsTitleActivity {
	private TextView remainDaysView;
	private TextView expireDateView;
	private TextView monthPriceView;

	public static void start(Activity context) {
		ActivityLauncher.launch(context, 102,
				MyShopValidActivity.class);
	}

	@Override
	protected final void onContentViewReady(View content) {
		// Set first, so leaving with back reports a cancel to the caller.
		setResult(Activity.RESULT_CANCELED);

		remainDaysView = (TextView) content.findViewById(R.id.remain_days);
		expireDateView = (TextView) content.findViewById(R.id.expire_date);
		monthPriceView = (TextView) content.findViewById(R.id.month_price);

		// The token is used without a null check, so this screen needs a logged-in account.
		AccountToken token = AccountManager.getInstance().getToken();
		int days = DateUtils.remainingDays(token.getExpiresAt());
		// Zero or fewer remaining days, for example an expiry already past, show the expired text
		// with no count.
		if (days > 0) {
			remainDaysView.setText(String.format(
					getString(R.string.myshop_valid_remaining_day_active, days)));
		} else {
			remainDaysView.setText(String.format(getString(R.string.myshop_valid_remaining_day_expired)));
		}
		expireDateView.setText(String.format(
				getString(R.string.myshop_valid_expire_date),
				DateUtils.formatDate(token.getExpiresAt())));

		monthPriceView.setText(getString(
				R.string.myshop_valid_month_price,
				AppContext.monthPrice));

		setClickListeners(content, R.id.btn_renew);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.myshop_valid_title);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.activity_myshop_valid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 102 is the code MyShopValidDateActivity.start uses, so a finished renewal also
			// closes this screen and tells its own caller.
			case 102:
				setResult(Activity.RESULT_OK);
				this.finish();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_renew:
			MyShopValidDateActivity.start(this);
			break;
		}
	}
}
