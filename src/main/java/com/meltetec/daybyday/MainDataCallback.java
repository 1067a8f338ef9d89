package com.meltetec.daybyday;

import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.IncomeParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.util.PriceFormatter;

final class MainDataCallback implements ResponseCallback {
	final MainActivity activity;

	MainDataCallback(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public final void onResult(int paramInt, ProtocolResult paramProtocolResult) {
		// On error, the helper shows a toast and the zero placeholders stay.
		if (ErrorDisplay.showErrorToast(this.activity, paramInt, paramProtocolResult, R.string.tip_loading_failed)) {
			return;
		}
		IncomeParser localIncomeParser = (IncomeParser) paramProtocolResult.data;
		double d = localIncomeParser.income;
		int i = localIncomeParser.order;
		int j = localIncomeParser.buyer;
		String str1 = StringUtils.nullToEmpty(PriceFormatter.formatAmount(d));
		String str2 = activity.getString(R.string.loading_income, new Object[] { str1 });
		SpannableString localSpannableString = new SpannableString(str2);
		// Offsets assume loading_income has a four-character prefix directly followed by the
		// amount. The amount "12.50" spans 4 to 9, and the rest of the text takes the grey style.
		// Another prefix length puts the styles on the wrong characters, or throws if the text is
		// too short.
		localSpannableString.setSpan(new TextAppearanceSpan(this.activity, R.style.TextAppearance_14dp_7b7b7b), 0, 4, 33);
		localSpannableString.setSpan(new TextAppearanceSpan(this.activity, R.style.TextAppearance_24dp_ff5c32), 4, str1.length() + 4, 33);
		localSpannableString.setSpan(new TextAppearanceSpan(this.activity, R.style.TextAppearance_14dp_7b7b7b), str1.length() + 4, localSpannableString.length(), 33);
		this.activity.incomeView.setText(localSpannableString);
		// order fills the new-order view and buyer fills the waiting view.
		this.activity.orderCountView.setText(String.valueOf(i));
		this.activity.pendingCountView.setText(String.valueOf(j));
	}
}
