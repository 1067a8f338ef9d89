/*
 * Builds a goods row with a detail button and four action buttons, each needing a share field:
 * summary for button_one, remark for the others. If that field is empty, fetchGoods sends a share
 * request whose GoodsResultCallback stores summary and remark on the bound GoodsData and then runs
 * the matching ActionCallback; otherwise the action runs at once. The callbacks, listeners and
 * posted tasks reach back through the package-private fields handler, context, loadingDialog and
 * goods, so createView and bindView must run before any click.
 */
package com.meltetec.daybyday.activity.item;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.activity.GoodsDetailActivity;
import com.meltetec.daybyday.api.request.GoodsShareRequest;
import com.meltetec.daybyday.api.util.GoodsData;
import com.meltetec.daybyday.lib.imageview.SmartImageView;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.util.BrowserLauncher;
import com.meltetec.daybyday.util.FileUtils;
import com.meltetec.daybyday.util.PriceFormatter;
import com.meltetec.daybyday.view.ProgressHelper;

public final class GoodsItemHolder implements ItemViewFactory {
	
	/**
	 * Bound to the looper of the thread that constructs the holder; download listeners post their
	 * UI work through it.
	 */
	Handler handler = new Handler();
	Context context;
	ProgressHelper loadingDialog;
	
	private TextView titleView, priceView, salesView, sourceView, shippingView;
	private View buyButton, copyButton, shareButton, callButton, favoriteButton;
	private SmartImageView imageView;
	GoodsData goods;
	
	/**
	 * Shows the dialog first; GoodsResultCallback dismisses it on error or when no callback is
	 * given, otherwise the callback chain takes it over.
	 */
	private void fetchGoods(final ActionCallback callback) {
		loadingDialog.show();
		GoodsShareRequest.create(context, goods.id).request(new GoodsResultCallback(this, callback));
	}
	
	/**
	 * Parses text as a Uri and puts it on the clipboard as a URI clip with an empty label, then
	 * shows a confirmation toast.
	 */
	void copyToClipboard(String text) {
		Uri uri = Uri.parse(text);
		// Build.VERSION.SDK is the API level as a string; both branches set a URI clip, the second
		// resolving the Uri through the content resolver.
		final int version = Integer.valueOf(Build.VERSION.SDK);
        if (11 <= version) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newRawUri("", uri);
            clipboard.setPrimaryClip(clip);
        }
        else {
            ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newUri(context.getContentResolver(), "", uri);
            clipboard.setPrimaryClip(clip);
        }
		ToastUtils.show(context, context.getString(R.string.text_copy_link));
	}
	
	/**
	 * hideDialog true means the caller already shows the dialog, as after fetchGoods; either task
	 * posted by GoodsRequestListener dismisses it.
	 */
	void fetchDetail(String url, boolean hideDialog) {
		if (!hideDialog) {
			loadingDialog.show();
		}
		FileUtils.downloadImage(context, StringUtils.nullToEmpty(url), true, new GoodsRequestListener(this));
	}

	/**
	 * Like fetchDetail, but passes false as the third downloadImage argument and routes results to
	 * DownloadListener, which prepares the share dialog.
	 */
	void fetchAlternate(String url, boolean hideDialog) {
		if (!hideDialog) {
			loadingDialog.show();
		}
		FileUtils.downloadImage(context, StringUtils.nullToEmpty(url), false, new DownloadListener(this));
	}
	
	@Override
	public View createView(Context context) {
		this.context = context;
		// One ProgressHelper per holder, shared by every action on this row.
		loadingDialog = new ProgressHelper(context);
		View root = LayoutInflater.from(context).inflate(R.layout.item_holder_buyer, null);
		imageView = (SmartImageView) root.findViewById(R.id.image);
		titleView = (TextView) root.findViewById(R.id.goods_name);
		priceView = (TextView) root.findViewById(R.id.price);
		sourceView = (TextView) root.findViewById(R.id.source);
		salesView = (TextView) root.findViewById(R.id.sales);
		shippingView = (TextView) root.findViewById(R.id.shipping_fees);
		favoriteButton = root.findViewById(R.id.button_favorite);
		shareButton = root.findViewById(R.id.button_one);
		copyButton = root.findViewById(R.id.button_two);
		buyButton = root.findViewById(R.id.button_three);
		callButton = root.findViewById(R.id.button_four);
		favoriteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		return root;
	}

	@Override
	public void recycle() {
	}

	@Override
	public void bindView(Context context, Object object, View root) {
		// Only goods changes per bind; actions read it later, so a click acts on the item bound
		// last.
		goods = (GoodsData) object;
		// 加载图片
		if (!StringUtils.isEmpty(goods.fileAddr)) {
			imageView.loadUrlWithPlaceholder(goods.fileAddr, R.drawable.img_taoke_default);
		} else {
			imageView.setImageResource(R.drawable.img_taoke_default);
		}
		// 标题、价格、来源、销量
		titleView.setText(StringUtils.nullToEmpty(goods.name));
		priceView.setText(context.getString(R.string.tag_price, PriceFormatter.formatAmount(goods.price)));
		sourceView.setText(context.getString(R.string.tag_source, goods.sales));
		salesView.setText(context.getString(R.string.tag_sales, goods.stock));
		shippingView.setText(context.getString(R.string.tag_shipping_fee, DateUtils.formatDateTime(goods.addTime)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_favorite:
			GoodsDetailActivity.start(context, goods.id);
			break;
		case R.id.button_one:
			// Example: with summary empty, the tap fetches share data and CopyCallback then opens
			// the stored goodsAddr in a browser.
			if (StringUtils.isEmpty(goods.summary)) {
				fetchGoods(new CopyCallback(this));
			} else {
				BrowserLauncher.open(context, StringUtils.nullToEmpty(goods.summary));
			}
			break;
		case R.id.button_two:
			if (StringUtils.isEmpty(goods.remark)) {
				fetchGoods(new SendCallback(this));
			} else {
				fetchDetail(StringUtils.nullToEmpty(goods.remark), false);
			}
			break;
		case R.id.button_three://一键复制
			if (StringUtils.isEmpty(goods.remark)) {
				fetchGoods(new CopyLinkCallback(this));
			} else {
				copyToClipboard(StringUtils.nullToEmpty(goods.remark));
			}
			break;
		case R.id.button_four:
			if (StringUtils.isEmpty(goods.remark)) {
				fetchGoods(new DownloadCallback(this));
			} else {
				fetchAlternate(StringUtils.nullToEmpty(goods.remark), false);
			}
			break;
		default:
			break;
		}
	}
}
