/*
 * Builds a selectable goods row: image, name, price and three text lines, with a check mark the
 * user toggles and a button that opens the goods detail screen. createView inflates the layout and
 * wires both click targets to this holder; bindView fills the views from a GoodsData and shows its
 * selected flag. A tap on the check mark flips selected on the bound GoodsData object itself, so
 * the choice stays with the data when the row is bound again.
 */
package com.meltetec.daybyday.activity.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.activity.GoodsDetailActivity;
import com.meltetec.daybyday.api.util.GoodsData;
import com.meltetec.daybyday.lib.imageview.SmartImageView;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.util.PriceFormatter;

public final class GoodsCheckHolder implements ItemViewFactory {
	
	private Context context;
	private TextView titleView, priceView, salesView, sourceView, shippingView;
	private View shareButton;
	private ImageView toggleView;
	private SmartImageView imageView;
	private GoodsData data;
	
	@Override
	public View createView(Context context) {
		this.context = context;
		View root = LayoutInflater.from(context).inflate(R.layout.item_holder_seller, null);
		imageView = (SmartImageView) root.findViewById(R.id.image);
		titleView = (TextView) root.findViewById(R.id.goods_name);
		priceView = (TextView) root.findViewById(R.id.price);
		sourceView = (TextView) root.findViewById(R.id.source);
		salesView = (TextView) root.findViewById(R.id.sales);
		shippingView = (TextView) root.findViewById(R.id.shipping_fees);
		toggleView = (ImageView) root.findViewById(R.id.check_mark);
		toggleView.setOnClickListener(this);
		shareButton = root.findViewById(R.id.button_favorite);
		shareButton.setOnClickListener(this);
		return root;
	}


	@Override
	public void recycle() {
		
	}

	@Override
	public void bindView(Context context, Object object, View view) {
		data = (GoodsData) object;
		// 加载图片
		if (!StringUtils.isEmpty(data.fileAddr)) {
			// A non-empty fileAddr is loaded with the default image as placeholder; an empty one
			// sets the default image directly.
			imageView.loadUrlWithPlaceholder(data.fileAddr, R.drawable.img_taoke_default);
		} else {
			imageView.setImageResource(R.drawable.img_taoke_default);
		}
		// 标题
		titleView.setText(StringUtils.nullToEmpty(data.name));
		// 价格、来源、销量
		priceView.setText(context.getString(R.string.tag_price, PriceFormatter.formatAmount(data.price)));
		// The source line is filled from sales and the sales line from stock, then the shipping
		// line from the formatted addTime.
		sourceView.setText(context.getString(R.string.tag_source, data.sales));
		salesView.setText(context.getString(R.string.tag_sales, data.stock));
		shippingView.setText(context.getString(R.string.tag_shipping_fee, DateUtils.formatDateTime(data.addTime)));
		// 判断是否选中
		if (data.selected) {
			toggleView.setImageResource(R.drawable.icon_orange_check);
		} else {
			toggleView.setImageResource(R.drawable.icon_orange_uncheck);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_favorite:
			// data is the GoodsData last passed to bindView.
			GoodsDetailActivity.start(context, data.id);
			break;
		case R.id.check_mark://商品选择
			// Flipping the flag on the data and redrawing only the icon keeps the row and the
			// model in step without a rebind.
			data.selected = !data.selected;
			if (data.selected) {
				toggleView.setImageResource(R.drawable.icon_orange_check);
			} else {
				toggleView.setImageResource(R.drawable.icon_orange_uncheck);
			}
			break;
		default:
			break;
		}
	}
}
