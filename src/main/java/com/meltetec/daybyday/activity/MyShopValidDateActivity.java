/*
 * Lets the user pick 1 to 99 months of renewal, previews the new expiry date and total price, and
 * submits a MonthlyReportRequest. The base date startTime is read once from the token's expiry at
 * setup. months is the only count the buttons change, and updateMonths redraws from it.
 * applyRenewal adds months to startTime, saves the token and returns RESULT_OK. The caller,
 * started with code 102, relies on that result.
 */
package com.meltetec.daybyday.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.AccountPrefs;
import com.meltetec.daybyday.api.request.MonthlyReportRequest;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class MyShopValidDateActivity extends AbsTitleActivity {
	/**
	 * Current selection, kept within 1 to 99 by onClick; it starts at one.
	 */
	int months = 1;
	/**
	 * Expiry in milliseconds when the screen opened. New dates count from it, not from now, even
	 * when the account has already expired.
	 */
	long startTime;
	private TextView expireDateView;
	private TextView tipView;
	private TextView totalPriceView;
	private TextView monthCountView;
	private View minusButton;
	private View plusButton;
	private ImageView minusIcon;
	private ImageView plusIcon;
	private int totalPrice = 0;

	public static void start(Activity context) {
		ActivityLauncher.launch(context, 102,
				MyShopValidDateActivity.class);
	}

	// 延长到期时间并保存账户信息，然后关闭页面
	static void applyRenewal(MyShopValidDateActivity activity, int addedMonths) {
		AccountToken token = AccountManager.getInstance().getToken();
		// Counting from startTime means the preview in updateMonths and the saved date use the
		// same base.
		Date date = new Date(activity.startTime);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar clamps the day of month. For example, Jan 31 plus one month gives the last day
		// of February.
		calendar.add(Calendar.MONTH, addedMonths);
		// Changes the shared token object in place, then writes it to prefs and sets it again in
		// AccountManager before returning RESULT_OK.
		token.setExpiresAt(calendar.getTime().getTime());
		AccountPrefs.saveToken(activity, token);
		AccountManager.getInstance().setToken(token);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	/**
	 * Clamps n to 1 to 99 for display only. At a limit the button loses its background and its
	 * click listener, so it cannot be pressed again. months itself is not written back, so callers
	 * clamp it. Example: monthPrice 30 and n 3 give startTime plus three months and a total of 90.
	 */
	private void updateMonths(int n) {
		if (n <= 1) {
			minusButton.setBackgroundResource(R.color.transparent);
			minusButton.setOnClickListener(null);
			minusIcon.setImageResource(R.drawable.icon_minus_disabled);
			n = 1;
		} else {
			minusButton.setBackgroundResource(R.drawable.selector_white_to_gray);
			minusButton.setOnClickListener(this);
			minusIcon.setImageResource(R.drawable.icon_minus_normal);
		}
		if (n >= 99) {
			plusButton.setBackgroundResource(R.color.transparent);
			plusButton.setOnClickListener(null);
			plusIcon.setImageResource(R.drawable.icon_plus_disabled);
			n = 99;
		} else {
			plusButton.setBackgroundResource(R.drawable.selector_white_to_gray);
			plusButton.setOnClickListener(this);
			plusIcon.setImageResource(R.drawable.icon_plus_normal);
		}
		monthCountView.setText(String.valueOf(n));
		// 到期日期
		Date currentDate = new Date(startTime);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		calendar.add(Calendar.MONTH, n);
		expireDateView.setText(DateUtils
				.formatDate(calendar.getTimeInMillis()));
		// 总需费用
		totalPrice = n * AppContext.monthPrice;
		totalPriceView.setText(getString(R.string.myshop_valid_total_price,
				totalPrice));
	}

	@Override
	protected final void onContentViewReady(View content) {
		setResult(Activity.RESULT_CANCELED);

		expireDateView = (TextView) content.findViewById(R.id.new_expire_date);
		tipView = (TextView) content.findViewById(R.id.tip_text);
		totalPriceView = (TextView) content.findViewById(R.id.total_price);
		monthCountView = (TextView) content.findViewById(R.id.months);
		minusButton = content.findViewById(R.id.minus_button);
		plusButton = content.findViewById(R.id.plus_button);
		minusIcon = (ImageView) content.findViewById(R.id.minus_icon);
		plusIcon = (ImageView) content.findViewById(R.id.plus_icon);

		AccountToken token = AccountManager.getInstance().getToken();
		startTime = token.getExpiresAt();
		tipView.setText(getString(R.string.myshop_valid_date_tip, AppContext.monthPrice));

		setClickListeners(content, R.id.btn_pay);

		updateMonths(months);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.myshop_valid_date_title);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.activity_myshop_valid_date;
	}

	// 提交续费请求
	private void submitRenew() {
		// Reached from the pay button and from a RESULT_OK for request code 101. Both send months
		// as it is at that moment, together with the shop id.
		showLoading();
		onResult(MonthlyReportRequest
				.create(this,
						AccountManager.getInstance().getShopId(this),
						months)
				.request(
						new MyShopValidDateResponseListener(this)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				submitRenew();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_pay:
			submitRenew();
			break;
		case R.id.minus_button:
			// Clamped here as well, because updateMonths only clamps its local copy.
			months--;
			if (months <= 0) {
				months = 1;
			}
			updateMonths(months);
			break;
		case R.id.plus_button:
			months++;
			if (months >= 99) {
				months = 99;
			}
			updateMonths(months);
			break;
		}
	}
}
