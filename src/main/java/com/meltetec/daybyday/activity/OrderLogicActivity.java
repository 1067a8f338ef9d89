/*
 * Shows the carrier name and tracking number that start passes as string extras. onPreLayout
 * copies the extras into fields, and onContentViewReady formats them into two text views. That
 * works only if onPreLayout runs first. There is no network call and no click handling here.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.StringUtils;

import org.apache.http.message.BasicNameValuePair;

public class OrderLogicActivity extends AbsTitleActivity {
	/**
	 * 0 when the extra is missing or not numeric, because the parse error is swallowed.
	 */
	private int orderId;
	private String logName;
	private String logNumber;
	private TextView logisticsNameView;
	private TextView logisticsNoView;

	public static void start(Context context, int orderId, String logName,
			String logNumber) {
		// A null logName or logNumber stays null, so this screen shows it as empty.
		ActivityLauncher.launch(context, OrderLogicActivity.class,
				new BasicNameValuePair("orderid", String.valueOf(orderId)),
				new BasicNameValuePair("logname", logName),
				new BasicNameValuePair("number", logNumber));
	}

	@Override
	protected final void onContentViewReady(View content) {
		logisticsNameView = (TextView) content
				.findViewById(R.id.logistics_name_view);
		logisticsNoView = (TextView) content
				.findViewById(R.id.logistics_no_view);

		logisticsNameView.setText(getString(
				R.string.order_logis_copy_logistics_name,
				StringUtils.nullToEmpty(logName)));
		logisticsNoView.setText(getString(
				R.string.order_logis_copy_logistics_number,
				StringUtils.nullToEmpty(logNumber)));

	}

	@Override
	protected final void onPreLayout() {
		super.onPreLayout();

		Intent intent = getIntent();
		if (intent != null) {
			try {
				// A parse failure does not stop the two string extras below from being read.
				orderId = Integer.parseInt(intent.getStringExtra("orderid"));
			} catch (Exception ex) {

			}
			logName = intent.getStringExtra("logname");
			logNumber = intent.getStringExtra("number");
		}
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.order_logis_title);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.activity_order_logistics;
	}
}
