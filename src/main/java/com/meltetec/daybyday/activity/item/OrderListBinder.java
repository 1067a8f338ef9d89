/*
 * Builds and fills one order card in a list. createView inflates the card, caches its header views
 * and attaches five hidden goods rows; bindView writes the order number, date, item count and
 * total price, then shows one row per goods item, adding rows to the pool when an order has more
 * items than rows. bindView never hides rows beyond the current goods count; only recycle does, so
 * rows left over from a longer previous order stay visible until it runs. createView must run
 * before bindView, and bindView before any click, since the click opens the last bound order.
 */
package com.meltetec.daybyday.activity.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.activity.OrderDetailActivity;
import com.meltetec.daybyday.api.util.OrderData;
import com.meltetec.daybyday.api.util.OrderGoodsData;
import com.meltetec.daybyday.lib.imageview.SmartImageView;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public final class OrderListBinder implements ItemViewFactory {

	private Context context;

	private OrderData order;

	private TextView orderNoView;

	private TextView dateView;

	private TextView countView;

	private TextView priceView;

	/**
	 * Goods rows created up front in createView; bindView adds more on demand.
	 */
	private int initialRowCount = 5;

	/**
	 * Pool of OrderRowHolder where index i shows goods item i; rows are only ever added, never
	 * removed.
	 */
	private List rowHolders = new ArrayList();

	private ViewGroup listContainer;

	/**
	 * Status given at construction; every row of every bound order shows the label for this one
	 * value, not a status read from the order.
	 */
	private int status;

	public OrderListBinder(int status) {
		this.status = status;
	}

	/**
	 * Inflates one goods row with no parent and caches its child views; the caller must still
	 * attach it and add it to rowHolders.
	 */
	private OrderRowHolder createRow(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_order_goods, null);
		OrderRowHolder row = new OrderRowHolder(this, (byte) 0);
		row.itemView = view;
		row.image = (SmartImageView) view
				.findViewById(R.id.sup_header_image_view);
		row.nameView = (TextView) view.findViewById(R.id.goods_name);
		row.statusView = (TextView) view.findViewById(R.id.order_status);
		row.quantityView = (TextView) view.findViewById(R.id.goods_quantity);
		row.priceView = (TextView) view.findViewById(R.id.goods_price);
		return row;
	}

	@Override
	public View createView(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_order_list, null);
		orderNoView = (TextView) view.findViewById(R.id.order_no);
		dateView = (TextView) view.findViewById(R.id.date);
		listContainer = (ViewGroup) view.findViewById(R.id.goods_list);
		countView = (TextView) view.findViewById(R.id.goods_count);
		priceView = (TextView) view.findViewById(R.id.goods_total_price);

		for (int i = 0; i < initialRowCount; i++) {
			OrderRowHolder row = createRow(context);
			row.attachTo(listContainer);
			rowHolders.add(row);
		}

		// Only the bottom bar is clickable, and its click goes to onClick below.
		view.findViewById(R.id.bottom_bar).setOnClickListener(this);
		return view;
	}

	@Override
	public void recycle() {
		for (int i = 0; i < rowHolders.size(); i++) {
			OrderRowHolder row = (OrderRowHolder) rowHolders.get(i);
			row.hide();
		}
	}

	@Override
	public void bindView(Context context, Object data, View view) {
		OrderData order = (OrderData) data;
		this.order = order;
		orderNoView.setText(StringUtils.nullToEmpty(order.code));
		dateView.setText(DateUtils.formatDateTime(order.addTime));
		countView.setText(context.getString(R.string.goods_item_text,
				new Object[] { String.valueOf(this.order.goods.size()) }));
		priceView.setText(context.getString(R.string.goods_total_price_text,
				new Object[] { String.valueOf(PriceFormatter
						.formatAmount(this.order.totalPrice)) }));

		List goods = this.order.goods;
		for (int i = 0; i < goods.size(); i++) {
			OrderGoodsData goodsItem = (OrderGoodsData) goods.get(i);
			OrderRowHolder row = null;
			// get(i) throws once i reaches the pool size; the exception is swallowed so row stays
			// null and a new row is made. For example, an order with 7 goods and 5 pooled rows
			// creates rows 5 and 6.
			try {
				row = (OrderRowHolder) rowHolders.get(i);
			} catch (Exception e) {
				;
			}
			if (row == null) {
				row = createRow(context);
				row.attachTo(listContainer);
				rowHolders.add(row);
			}
			row.itemView.setVisibility(View.VISIBLE);
			// Cleared first so a reused row never keeps the previous item's picture, whether or
			// not a URL is loaded.
			row.image.setImageDrawable(null);
			if (!StringUtils.isEmpty(goodsItem.fileAddr)) {
				row.image.loadUrl(StringUtils.nullToEmpty(goodsItem.fileAddr));
			}
			row.nameView.setText(StringUtils.nullToEmpty(goodsItem.name));
			// Codes 10, 20, 30 and 60 map to labels; any other value leaves whatever text the row
			// showed before.
			switch (row.owner.status) {
			case 10:
				row.statusView.setText(R.string.order_row_waitpay);
				break;
			case 20:
				row.statusView.setText(R.string.order_row_waitship);
				break;
			case 30:
				row.statusView.setText(R.string.order_row_shipped);
				break;
			case 60:
				row.statusView.setText(R.string.order_row_finished);
				break;
			default:
				break;
			}
			row.quantityView
					.setText(String.format(
							row.owner.context
									.getString(R.string.text_shopping_cart_goods_quantity),
							new Object[] { String.valueOf(goodsItem.sales) }));
			row.priceView.setText(String.format(
					row.owner.context
							.getString(R.string.text_shopping_cart_goods_price),
					new Object[] { PriceFormatter
							.formatAmount(goodsItem.price) }));
		}
	}

	@Override
	public void onClick(View v) {
		// order is set only in bindView, so this requires a prior bind.
		OrderDetailActivity.start(context, order.id);
	}
}
