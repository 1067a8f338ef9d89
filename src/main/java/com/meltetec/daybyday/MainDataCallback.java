/*
 * Handles the main-page response. On error a toast is shown and nothing changes; otherwise the
 * income is formatted and styled in three spans, and the order and buyer counts are written to
 * MainActivity's views.
 */
package com.meltetec.daybyday;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.IncomeParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.util.PriceFormatter;

final class MainDataCallback implements ResponseCallback {
	final MainActivity activity;

	MainDataCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int requestType, ProtocolResult result) {
		if (ErrorDisplay.showErrorToast(this.activity, requestType, result, R.string.tip_loading_failed)) {
			return;
		}
		IncomeParser data = (IncomeParser) result.data;
		double amount = data.income;
		int orderCount = data.order;
		int buyerCount = data.buyer;
		String amountText = StringUtils.nullToEmpty(PriceFormatter.formatAmount(amount));
		String text = activity.getString(R.string.loading_income, new Object[] { amountText });
		SpannableString styled = new SpannableString(text);
		// The span offsets assume the loading_income text puts the amount right after a
		// four-character prefix; for example amountText "12.50" (length 5) gives spans 0–4, 4–9
		// and 9 to the end.
		styled.setSpan(new TextAppearanceSpan(this.activity, R.style.TextAppearance_14dp_7b7b7b), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		styled.setSpan(new TextAppearanceSpan(this.activity, R.style.TextAppearance_24dp_ff5c32), 4, amountText.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		styled.setSpan(new TextAppearanceSpan(this.activity, R.style.TextAppearance_14dp_7b7b7b), amountText.length() + 4, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.activity.incomeView.setText(styled);
		this.activity.orderCountView.setText(String.valueOf(orderCount));
		// The buyer count fills the view named for pending orders.
		this.activity.pendingCountView.setText(String.valueOf(buyerCount));
	}
}
