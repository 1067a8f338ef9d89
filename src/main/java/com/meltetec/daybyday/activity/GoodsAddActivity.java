/*
 * Form for adding a goods item to the current shop. Two option lists are fetched quietly when the
 * screen opens and shown in dialogs when their buttons are tapped; a tap fetches first if its list
 * is still empty. imageIds, keyed by image uri, supplies the file ids sent on commit. The commit
 * button validates the form, then sends it with the shop id from AccountManager; on success the
 * screen returns RESULT_OK, tells both goods list fragments to refresh and closes.
 */
package com.meltetec.daybyday.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.api.request.AddGoodsRequest;
import com.meltetec.daybyday.api.request.BrandListRequest;
import com.meltetec.daybyday.api.request.GoodsCategoryRequest;
import com.meltetec.daybyday.api.request.ImageUploader;
import com.meltetec.daybyday.api.response.BrandListParser;
import com.meltetec.daybyday.api.response.SubCategoryListParser;
import com.meltetec.daybyday.api.util.Brand;
import com.meltetec.daybyday.api.util.BrandData;
import com.meltetec.daybyday.api.util.SubCategory;
import com.meltetec.daybyday.api.util.FileIdsJoiner;
import com.meltetec.daybyday.api.util.SubCategoryData;
import com.meltetec.daybyday.fragment.GoodsSelldownFragment;
import com.meltetec.daybyday.fragment.GoodsSellingFragment;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.view.ImageSelectorView;
import com.meltetec.daybyday.view.SwitchButton;
import com.meltetec.daybyday.view.dialog.OptionListDialog;
import com.meltetec.daybyday.view.dialog.SelectableItemDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class GoodsAddActivity extends AbsTitleActivity {

	/**
	 * Request code 101 is passed with the class to ActivityLauncher; the result this screen sets
	 * stays RESULT_CANCELED until onGoodsAdded sets RESULT_OK.
	 */
	public static void start(Activity context) {
		ActivityLauncher.launch(context, 101, GoodsAddActivity.class);
	}

	// 商品 名称 编辑框
	private EditText nameEdit;
	// 商品 市场价 编辑框
	private EditText priceEdit;
	// 商品 数量 编辑框
	private EditText countEdit;
	// 商品 上架 开关
	private SwitchButton shelfSwitch;
	// 商品 图片 选择控件
	ImageSelectorView imageSelector;
	// 商品 规格  点击空
	TextView specText;
	// 商品 属性  点击控件
	TextView attrText;
	SelectableItemDialog sellingDialog; // 销售 分类 弹出框
	OptionListDialog sellDownDialog; // 下架 分类 弹出框
	List<SubCategoryData> sellingGoods = new ArrayList<SubCategoryData>(); // 销售 分类 数组
	List<BrandData> sellDownGoods = new ArrayList<BrandData>(); // 下架 分类 数组
	// 设置 商品 规格 选择的 配置内容
	int specCount = 0;
	/**
	 * Both must be above zero before commit, where they are sent as the spec count and the spec
	 * price.
	 */
	int specPrice = 0;
	// 所有 图片 Id
	HashMap<Uri, Integer> imageIds = new LinkedHashMap<Uri, Integer>();

	@Override
	protected final String getTitleText() {
		return getString(R.string.goods_add);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.activity_goods_add;
	}

	// 上传 选择 的 图片
	static void uploadImage(GoodsAddActivity activity, Uri uri) {
		activity.imageSelector.setItemState(uri, true);
		// A null uri only shows a toast. Otherwise the file at the uri's path is uploaded
		// with "theme", and GoodsAddPhotoCallback handles the reply.
		if (uri == null) {
			ToastUtils.show(activity, R.string.upload_image_failed);
		} else {
			// uri.getPath() is used as a filesystem path, so only a file-scheme uri points at a
			// real file here.
			ImageUploader.create(activity, "theme", new File(uri.getPath())).upload(
					new GoodsAddPhotoCallback(activity, uri));
		}
	}

	// 填充 销售 分类
	static void fillSellingGoods(GoodsAddActivity activity, SubCategoryListParser response, boolean showList) {
		// Clears and refills the existing list rather than assigning a new one, so the reference
		// already handed to the selling dialog is the one being filled.
		List<SubCategory> items = response.items;
		activity.sellingGoods.clear();
		for (int i = 0; i < items.size(); i++) {
			SubCategoryData data = SubCategoryData.from(items.get(i));
			activity.sellingGoods.add(data);
		}
		// With showList false, as the startup load requests, the data is only stored and the
		// dialog opens later from the button.
		if (showList)
			activity.showSellingDialog();
	}

	// 填充 下架 分类
	static void fillSellDownGoods(GoodsAddActivity activity, BrandListParser response, boolean showList) {
		// Same in-place refill for the sell-down list, whose reference the option dialog was
		// given.
		List<Brand> items = response.items;
		activity.sellDownGoods.clear();
		for (int i = 0; i < items.size(); i++) {
			BrandData data = BrandData.from(items.get(i));
			activity.sellDownGoods.add(data);
		}
		if (showList)
			activity.showSellDownDialog();
	}

	static void runDelayed(GoodsAddActivity activity, Runnable runnable) {
		// Runs the runnable 20 ms later through the activity's postDelayedToHandler.
		activity.postDelayedToHandler(runnable, 20L);
	}

	// 加载 销售 分类
	private void loadSellingGoods(boolean showDlg, boolean showList) {
		// A request is sent only while the list is empty, so a loaded list is never fetched again;
		// an empty reply leaves it empty, and the next tap fetches again.
		if (sellingGoods.size() <= 0) {
			if (showDlg)
				showLoading();
			// The shop id comes from AccountManager and is 0 when no login is stored.
			onResult(GoodsCategoryRequest.create(this, AccountManager.getInstance().getShopId(this), -1).request(
					new GoodsAddFetchListener(this, showDlg, showList)));
		}
	}

	// 加载 下架 分类
	private void loadSellDownGoods(boolean showDlg, boolean showList) {
		if (sellDownGoods.size() <= 0) {
			if (showDlg)
				showLoading();
			onResult(BrandListRequest.create(this).request(
					new GoodsAddSellDownFetchListener(this, showDlg, showList)));
		}
	}

	// 商品 添加 成功
	static void onGoodsAdded(GoodsAddActivity activity) {
		// The result is set before finish so the launching activity receives RESULT_OK, and both
		// list fragments are notified so each picks up the new item.
		activity.setResult(RESULT_OK);
		GoodsSellingFragment.notifyListChanged(activity);
		GoodsSelldownFragment.notifyListChanged(activity);
		ToastUtils.show(activity, R.string.toast_goods_added);
		activity.finish();
	}

	// 显示 销售 分类 弹出框
	final void showSellingDialog() {
		// Created on first show and reused afterwards, keeping the same listener and list
		// reference.
		if (sellingDialog == null)
			sellingDialog = new SelectableItemDialog(this, sellingGoods, new GoodsAddUnitSelectListener(
					this));
		sellingDialog.show();
	}

	// 显示 下架 分类 弹出框
	final void showSellDownDialog() {
		if (sellDownDialog == null)
			sellDownDialog = new OptionListDialog(this, sellDownGoods, new  GoodsAddCategorySelectListener(this));
		sellDownDialog.show();
	}

	@Override
	protected final void onContentViewReady(View parent) {
		// Defaults the result to canceled, so leaving without committing reports no new item;
		// onGoodsAdded replaces it.
		setResult(RESULT_CANCELED);
		nameEdit = (EditText) parent.findViewById(R.id.name_edit);
		priceEdit = (EditText) parent.findViewById(R.id.price_edit);
		countEdit = (EditText) parent.findViewById(R.id.count_edit);
		specText = (TextView) parent.findViewById(R.id.spec_text);
		attrText = (TextView) parent.findViewById(R.id.attr_text);
		imageSelector = (ImageSelectorView) parent.findViewById(R.id.attachment);
		imageSelector.setOnSelectListener(new PhotoUriListener(this, parent));
		shelfSwitch = (SwitchButton) parent.findViewById(R.id.shelf_switch);
		shelfSwitch.setOnCheckedChangeListener(new GoodsAddCheckedListener(this));
		setClickListeners(parent, R.id.spec_button, R.id.class_button, R.id.committen_button);
		// 初始化数据
		loadSellingGoods(false, false);
		loadSellDownGoods(false, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 图片 选择 控件 onActivityResult
		imageSelector.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.spec_button:
			// A loaded list opens at once; an empty one is fetched with the loading dialog and
			// showList true, so it opens when the data arrives.
			if (sellingGoods.size() > 0)
				showSellingDialog(); // 显示 销售 分类
			else loadSellingGoods(true, true); // 加载 销售 分类
			break;
		case R.id.class_button:
			if (sellDownGoods.size() > 0)
				showSellDownDialog(); // 显示 下架 分类
			else loadSellDownGoods(true, true); // 加载 下架 分类
			break;
		case R.id.committen_button:
			// 检查 图片 选择
			if (imageIds.size() <= 0) {
				ToastUtils.show(this, R.string.toast_goods_add_image_empty);
				return;
			}
			// 检查 商品 名称
			if (StringUtils.isEmpty(nameEdit.getText().toString())) {
				ToastUtils.show(this, R.string.toast_goods_add_name_empty);
				return;
			}
			// 检查 商品 市场价
			if (StringUtils.isEmpty(priceEdit.getText().toString())) {
				ToastUtils.show(this, R.string.toast_goods_add_price_empty);
				return;
			}
			// 检查 商品 数量
			if (StringUtils.isEmpty(countEdit.getText().toString())) {
				ToastUtils.show(this, R.string.toast_goods_add_count_empty);
				return;
			}
			// 检查 商品 规格
			if (0 >= specCount) {
				ToastUtils.show(this, R.string.toast_goods_add_specCount_empty);
				return;
			}
			// 检查 商品 规格 基准
			if (0 >= specPrice) {
				ToastUtils.show(this, R.string.toast_goods_add_specPrice_empty);
				return;
			}
			// 显示 等待 对话框
			showLoading();
			// 当前 店铺 Id
			int shopid = AccountManager.getInstance().getShopId(this);
			// 保存 商品 名称
			String goods_name = StringUtils.trim(nameEdit.getText().toString());
			// 保存 市场 价格
			float market_price = 0;
			// A price that fails to parse, such as "12,5", is sent as 0 and does not stop the
			// commit.
			try {
				market_price = Float.parseFloat(StringUtils.trim(priceEdit.getText().toString()));
			} catch (Exception e) {}
			// 保存 进货 数量
			int purchase_count = 0;
			try {
				// Likewise, a count such as "3.5" fails Integer.parseInt and is sent as 0.
				purchase_count = Integer.parseInt(StringUtils.trim(countEdit.getText().toString()));
			} catch (Exception e) {}
			// 保存 商品 上架
			boolean up = shelfSwitch.isChecked();
			// 设置 图片 选择 集合
			List<FileIdsJoiner> loopImages = new ArrayList<FileIdsJoiner>();
			// 设置 图片 控件 集合
			for (Uri filename : imageIds.keySet()) {
				// imageIds is a LinkedHashMap, so file ids are sent in insertion order; images
				// added as A then B give ids [idA, idB].
				FileIdsJoiner loopImage = new FileIdsJoiner();
				loopImage.fileId = imageIds.get(filename);
				loopImages.add(loopImage);
			}
			// 开始 请求 数据
			onResult(AddGoodsRequest.create(this, shopid, goods_name, specCount, specPrice, up, market_price, purchase_count, loopImages).request(
					new GoodsAddResultListener(this)));
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Wrapped in try so a failure while clearing, for example a null imageSelector when
			// the content view was never set up, does not break teardown.
			imageSelector.clearSelection();
			imageIds.clear();
		} catch (Exception e) {}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
