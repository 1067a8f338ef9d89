/*
 * Loads one order by id and shows the shop's avatar and name from the account token, the order's
 * fields, and one row per goods entry. A status label and action buttons are chosen by the status
 * code. The id comes from the string extra "orderid". onRetry sends an OrderDetailRequest, and the
 * reply reaches bindOrder through OrderDetailResponseListener. The ship button opens
 * OrderShipActivity with code 101. The logistics button opens OrderLogicActivity with the carrier
 * name and number of the last loaded order.
 */
package com.meltetec.daybyday.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleLoadingActivity;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.api.request.OrderDetailRequest;
import com.meltetec.daybyday.api.response.OrderDetailParser;
import com.meltetec.daybyday.api.util.OrderGoodsData;
import com.meltetec.daybyday.lib.imageview.SmartImageView;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.util.PriceFormatter;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderDetailActivity extends AbsTitleLoadingActivity {
	private LayoutInflater inflater;
	private int orderId;
	/**
	 * Last order accepted by bindOrder. It stays null until the first reply, and the logistics
	 * click reads it.
	 */
	private OrderDetailParser order;
	private ViewGroup itemContainer;
	private SmartImageView logoView;
	private TextView shopNameView;
	private TextView consigneeView;
	private TextView totalView;
	private TextView addressView;
	private TextView phoneView;
	private TextView shippingFeeView;
	private TextView payTimeView;
	private TextView shipTimeView;
	private TextView statusView;
	private TextView logisticsButton;
	private TextView shipButton;

	public static void start(Context context, int orderId) {
		ActivityLauncher
				.launch(context, OrderDetailActivity.class, new BasicNameValuePair(
						"orderid", String.valueOf(orderId)));
	}

	void bindOrder(OrderDetailParser order) {
		// Ignores null results and results that arrive once the activity is finishing. Each
		// accepted call refills itemContainer with one row per goods entry.
		if (isFinishing() || order == null) {
			return;
		}

		this.order = order;
		AccountToken token = AccountManager.getInstance().getToken();
		if (token != null) {
			String avatar = StringUtils.nullToEmpty(token.getAvatar());
			if (!StringUtils.isEmpty(avatar)) {
				logoView.loadUrl(avatar);
			}
			shopNameView.setText(StringUtils.nullToEmpty(token.getName()));
		}

		consigneeView.setText(getString(R.string.order_detail_consignee,
				StringUtils.nullToEmpty(this.order.code)));
		totalView.setText(getString(R.string.order_detail_time,
				DateUtils.formatDateTime(this.order.addTime)));
		addressView.setText(PriceFormatter.formatPrice(this, this.order.freight));
		phoneView.setText(PriceFormatter.formatPrice(this, this.order.totalPrice));
		shippingFeeView.setText(getString(R.string.order_detail_address,
				StringUtils.nullToEmpty(this.order.addrName)));
		payTimeView.setText(getString(R.string.order_detail_phone,
				StringUtils.nullToEmpty(this.order.addrMobile)));
		shipTimeView.setText(getString(R.string.order_detail_pay_type,
				StringUtils.nullToEmpty(this.order.addr)));

		List<OrderGoodsData> goodslist = this.order.goods;
		// Cleared first, so a reload after shipping replaces the rows instead of adding to them.
		itemContainer.removeAllViews();
		for (int i = 0; i < goodslist.size(); i++) {
			// A one-pixel divider goes before every row except the first. For example, three goods
			// give row, line, row, line, row.
			if (i > 0) {
				View div = inflater.inflate(R.layout.view_line_horizontal, null);
				itemContainer.addView(div, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}
			View view = inflater.inflate(R.layout.view_order_item_light, null);
			OrderViewHolder holder = new OrderViewHolder(this, (byte) 0);
			holder.view = view;
			holder.image = (SmartImageView) view.findViewById(R.id.image_view);
			holder.nameView = (TextView) view.findViewById(R.id.item_name);
			holder.statusView = (TextView) view.findViewById(R.id.item_color);
			holder.countView = (TextView) view.findViewById(R.id.item_sales);
			holder.priceView = (TextView) view.findViewById(R.id.item_price);
			OrderGoodsData goods = goodslist.get(i);
			holder.view.setVisibility(View.VISIBLE);
			// The image is cleared first. When fileAddr is empty no load starts and the picture
			// stays blank.
			holder.image.setImageDrawable(null);
			if (!StringUtils.isEmpty(goods.fileAddr)) {
				holder.image.loadUrl(StringUtils.nullToEmpty(goods.fileAddr));
			}
			holder.nameView.setText(StringUtils.nullToEmpty(goods.name));
			holder.statusView.setText(holder.activity.getString(
					R.string.order_item_color, goods.color));
			holder.countView.setText(String.format(
					holder.activity.getString(R.string.order_item_sales),
					String.valueOf(goods.sales)));
			holder.priceView.setText(PriceFormatter.formatPrice(holder.activity,
					goods.price));
			if (holder.view != null && itemContainer != null) {
				itemContainer.addView(holder.view, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}

		// Only codes 10, 20, 30 and 60 are handled. Any other code leaves the label and both
		// buttons as they were; on first load onContentInflated has hidden the buttons. Code 20
		// shows only the ship button and code 30 only the logistics button.
		switch (this.order.status) {
		case 10:
			statusView.setVisibility(View.VISIBLE);
			statusView.setText(getString(R.string.order_status_notpay));
			shipButton.setVisibility(View.GONE);
			logisticsButton.setVisibility(View.GONE);
			break;
		case 20:
			statusView.setVisibility(View.GONE);
			statusView.setText(getString(R.string.order_status_unship));
			shipButton.setText(R.string.order_index_action_ship);
			shipButton.setVisibility(View.VISIBLE);
			logisticsButton.setVisibility(View.GONE);
			break;
		case 30:
			statusView.setVisibility(View.GONE);
			statusView.setText(getString(R.string.order_status_shipping));
			shipButton.setVisibility(View.GONE);
			logisticsButton.setVisibility(View.VISIBLE);
			break;
		case 60:
			statusView.setVisibility(View.VISIBLE);
			statusView.setText(getString(R.string.order_status_finished));
			shipButton.setVisibility(View.GONE);
			logisticsButton.setVisibility(View.GONE);
			break;
		}

		// Pairs with hideLoadingView at the start of onRetry, so each request and bind switch the
		// view once each way.
		showLoadingView();
	}

	@Override
	protected final void onContentInflated(View content) {
		inflater = LayoutInflater.from(this);
		logoView = (SmartImageView) content.findViewById(R.id.logo_view);
		shopNameView = ((TextView) content.findViewById(R.id.shop_name));
		itemContainer = (ViewGroup) content.findViewById(R.id.item_container);
		consigneeView = (TextView) content.findViewById(R.id.consignee);
		totalView = (TextView) content.findViewById(R.id.total);
		addressView = (TextView) content.findViewById(R.id.address);
		phoneView = (TextView) content.findViewById(R.id.phone);
		shippingFeeView = (TextView) content.findViewById(R.id.shipping_fee);
		payTimeView = (TextView) content.findViewById(R.id.pay_time);
		shipTimeView = (TextView) content.findViewById(R.id.ship_time);

		statusView = (TextView) content.findViewById(R.id.status_view);

		// Both buttons start hidden and only bindOrder shows them, so neither can be clicked
		// before an order is loaded.
		logisticsButton = (TextView) content.findViewById(R.id.investigate);
		logisticsButton.setVisibility(View.GONE);
		logisticsButton.setOnClickListener(this);
		shipButton = (TextView) content.findViewById(R.id.ship_button);
		shipButton.setVisibility(View.GONE);
		shipButton.setOnClickListener(this);

		// Starts the first load as soon as the views are bound. The same method reloads after
		// shipping.
		onRetry();
	}

	@Override
	protected final void onPreLayout() {
		super.onPreLayout();

		Intent intent = getIntent();
		if (intent != null) {
			try {
				// A missing or non-numeric extra throws and is ignored, which leaves orderId at 0.
				// That 0 is then sent in the request.
				orderId = Integer.parseInt(intent
						.getStringExtra("orderid"));
			} catch (Exception ex) {

			}
		}
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.order_detail_title);
	}

	@Override
	protected final int getLoadingLayoutId() {
		return R.layout.activity_order_detail;
	}

	@Override
	protected final void onRetry() {
		hideLoadingView();

		// Shop id is read from AccountManager on each call, so a reload uses the current account.
		int shopId = AccountManager.getInstance().getShopId(this);
		OrderDetailRequest request = OrderDetailRequest.create(
				this,
				shopId, orderId);
		onResult(request
				.request(new OrderDetailResponseListener(this)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				// 101 is the code OrderShipActivity.start uses. After shipping, the order is
				// reloaded, so its status, carrier and number come from the server.
				onRetry();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.investigate:
			// Reads the order last bound. The button is only visible after a bind with status 30,
			// so order is set here.
			OrderLogicActivity.start(this, orderId, order.logName,
					order.number);
			break;
		case R.id.ship_button:
			OrderShipActivity.start(this, orderId);
			break;
		}
	}
}
