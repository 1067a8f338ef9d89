/*
 * Builds a withdrawal record row with three lines: the formatted date, the formatted amount and a
 * status text. bindView picks the status text and colors from status: 1 paints all three lines in
 * the completed color, while 0 and 2 reset them to the normal color. Any other status leaves the
 * status text and colors from the row's previous bind.
 */
package com.meltetec.daybyday.activity.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.api.util.WithdrawalData;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.util.PriceFormatter;

public final class StatusTextHolder implements ItemViewFactory {
	
	private TextView nameView;
	private TextView codeView;
	private TextView statusView;
	private WithdrawalData item;
	private Context context;
	
	@Override
	public View createView(Context context) {
		this.context = context;
		View root = LayoutInflater.from(context).inflate(R.layout.item_holder_withdrawal, null);
		nameView = (TextView) root.findViewById(R.id.top_text);
		codeView = (TextView) root.findViewById(R.id.middle_text);
		statusView = (TextView) root.findViewById(R.id.bottom_text);
		return root;
	}
	
	@Override
	public void recycle() {
	}

	@Override
	public void bindView(final Context context, Object object, View view) {
		item = (WithdrawalData) object;
		nameView.setText(DateUtils.formatDate(item.time));
		codeView.setText(PriceFormatter.formatPrice(context, item.outMoney));
		// Colors are set for every known status so that a row which showed a completed record does
		// not keep that color.
		switch (item.status) {
		case 0:// 待处理
			statusView.setText(R.string.text_withdrawal_pending);
			resetTextColor();
			break;
		case 1:// 支付成功
			statusView.setText(R.string.text_withdrawal_completed);
			// this.context is the one from createView, not the bindView parameter.
			nameView.setTextColor(this.context.getResources().getColor(R.color.text_withdraw_completed));
			codeView.setTextColor(this.context.getResources().getColor(R.color.text_withdraw_completed));
			statusView.setTextColor(this.context.getResources().getColor(R.color.text_withdraw_completed));
			break;
		case 2:// 未完成
			statusView.setText(R.string.text_withdrawal_un_completed);
			resetTextColor();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Restores the normal text color on all three lines.
	 */
	private void resetTextColor() {
		nameView.setTextColor(this.context.getResources().getColor(R.color.text_not_empty));
		codeView.setTextColor(this.context.getResources().getColor(R.color.text_not_empty));
		statusView.setTextColor(this.context.getResources().getColor(R.color.text_not_empty));
	}

}
