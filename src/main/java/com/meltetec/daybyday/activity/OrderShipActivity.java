/*
 * Ships one order. The user picks a carrier from a list fetched with LogisticsListRequest and
 * types a tracking number, and ShipOrderRequest sends the order id, the carrier value and the
 * number. The carrier list is loaded quietly at setup. If it is still empty when the carrier field
 * is tapped, it is loaded again with loading and showDialog set. applyItems fills shipItems from
 * the reply. finishShipped returns RESULT_OK, which the caller started with code 101 uses to
 * reload.
 */
package com.meltetec.daybyday.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.api.request.ShipOrderRequest;
import com.meltetec.daybyday.api.request.LogisticsListRequest;
import com.meltetec.daybyday.api.response.LogisticsListParser;
import com.meltetec.daybyday.api.util.Logistics;
import com.meltetec.daybyday.api.util.LogisticsData;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.view.dialog.ChoiceListDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderShipActivity extends AbsTitleActivity {
	/**
	 * Package-visible carrier value sent with ShipOrderRequest. Here only zero versus positive is
	 * checked, and zero blocks shipping.
	 */
	int selectedCount = 0;
	private int orderId;
	private EditText numberInput;
	TextView remarkView;
	ChoiceListDialog itemsDialog;
	/**
	 * LogisticsData entries built by applyItems. The dialog is created once with this same list.
	 */
	private List shipItems = new ArrayList();

	public static void start(Activity context, int orderId) {
		ActivityLauncher.launch(context,
				101,
				OrderShipActivity.class, new BasicNameValuePair("orderid",
						String.valueOf(orderId)));
	}

	// 发货成功后返回结果并关闭页面
	static void finishShipped(OrderShipActivity activity) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	private void loadItems(boolean loading, boolean showDialog) {
		// Returns at once if carriers are already loaded, so a later call never fetches again.
		if (shipItems.size() > 0) {
			return;
		}

		if (loading) {
			showLoading();
		}
		onResult(LogisticsListRequest.create(this)
				.request(new OrderShipStatusListener(this, loading,
						showDialog)));
	}

	private void showItemsDialog() {
		// Built once around shipItems and reused on each later tap.
		if (itemsDialog == null) {
			itemsDialog = new ChoiceListDialog(this, shipItems,
					new OrderShipSelectListener(this));
		}
		itemsDialog.show();
	}

	@Override
	protected final void onPreLayout() {
		super.onPreLayout();

		Intent intent = getIntent();
		if (intent != null) {
			try {
				orderId = Integer.parseInt(intent.getStringExtra("orderid"));
			} catch (Exception ex) {

			}
		}
	}

	@Override
	protected final void onContentViewReady(View content) {
		setResult(Activity.RESULT_CANCELED);

		remarkView = (TextView) content.findViewById(R.id.remark);
		numberInput = (EditText) content
				.findViewById(R.id.logistics_no);

		setClickListeners(content, R.id.logistics_name,
				R.id.btn_ship);

		loadItems(false, false);
	}

	protected final void applyItems(LogisticsListParser parser,
			boolean showDialog) {
		// Cleared first so a repeated reply cannot leave duplicates. Each Logistics entry is
		// copied into a LogisticsData carrying only logId and name.
		shipItems.clear();
		for (int i = 0; i < parser.items.size(); i++) {
			Logistics logistics = (Logistics) parser.items.get(i);
			LogisticsData data = new LogisticsData();
			data.logId = logistics.logId;
			data.name = logistics.name;
			shipItems.add(data);
		}
		if (showDialog) {
			showItemsDialog();
		}
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.order_ship_title);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.activity_order_ship;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.logistics_name:
			// An empty list means the setup load has not filled it, so it is requested again with
			// loading and showDialog both true.
			if (shipItems.size() > 0) {
				showItemsDialog();
			} else {
				loadItems(true, true);
			}
			break;
		case R.id.btn_ship:
			// Checks run carrier first, then number. Each failure shows a toast and sends nothing.
			if (selectedCount <= 0) {
				ToastUtils.show(this,
						R.string.order_ship_logistics_null);
				return;
			}
			String logNo = StringUtils.nullToEmpty(numberInput.getText()
					.toString());
			if (StringUtils.isEmpty(logNo)) {
				ToastUtils.show(this,
						R.string.order_ship_logistics_number_null);
				return;
			}
			ShipOrderRequest request = ShipOrderRequest.create(this,
					orderId, selectedCount, logNo);
			onResult(request.request(new OrderShipResponseListener(this)));
			break;
		}
	}
}
