/*
 * Loads one goods item by the id passed in the launch intent, fills an edit form with its images,
 * name, price, stock, category, brand and recommended flag, and sends edits or a shelf toggle back
 * to the server. onPreLayout reads the id. onContentInflated binds the views, preloads the
 * category and brand option lists without progress, and calls onRetry to fetch the detail. The
 * package-private handlers, such as onGoodsDetailLoaded, take parsed responses and fill the option
 * lists, the form fields, goodsDetail and imageIdByUri. onClick later validates and sends what
 * those handlers filled. imageIdByUri is the only source of the image ids sent on commit.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleLoadingActivity;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.api.request.BrandListRequest;
import com.meltetec.daybyday.api.request.GoodsCategoryRequest;
import com.meltetec.daybyday.api.request.GoodsDetailRequest;
import com.meltetec.daybyday.api.request.GoodsStatusRequest;
import com.meltetec.daybyday.api.request.UpdateGoodsRequest;
import com.meltetec.daybyday.api.request.ImageUploader;
import com.meltetec.daybyday.api.response.BrandListParser;
import com.meltetec.daybyday.api.response.GoodsDetailParser;
import com.meltetec.daybyday.api.response.SubCategoryListParser;
import com.meltetec.daybyday.api.util.Brand;
import com.meltetec.daybyday.api.util.BrandData;
import com.meltetec.daybyday.api.util.FileIdsJoiner;
import com.meltetec.daybyday.api.util.FileInfo;
import com.meltetec.daybyday.api.util.SubCategory;
import com.meltetec.daybyday.api.util.SubCategoryData;
import com.meltetec.daybyday.fragment.GoodsRecommendedFragment;
import com.meltetec.daybyday.fragment.GoodsSelldownFragment;
import com.meltetec.daybyday.fragment.GoodsSellingFragment;
import com.meltetec.daybyday.fragment.GoodsUnRecommendFragment;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.lib.imageview.ImageUrlHelper;
import com.meltetec.daybyday.view.ImageSelectorView;
import com.meltetec.daybyday.view.SwitchButton;
import com.meltetec.daybyday.view.dialog.OptionListDialog;
import com.meltetec.daybyday.view.dialog.SelectableItemDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

/**
 * 描述: 商品编辑
 */
public class GoodsDetailActivity extends AbsTitleLoadingActivity {

    /**
     * Read, trimmed and parsed on commit; the empty checks run on the untrimmed text.
     */
    EditText titleEdit;
    EditText priceEdit;
    EditText stockEdit;

    /**
     * Show the names of the chosen category and brand, while the ids sent to the server live in
     * categoryId and brandId.
     */
    TextView categoryText;
    TextView brandText;

    ImageSelectorView imageSelector;

    SwitchButton featuredSwitch;

    /**
     * Its label always offers the opposite of goodsDetail.onSale: sell down while on sale, sell up
     * otherwise.
     */
    Button shelfButton;

    /**
     * Parsed from the "goodsid" string extra in onPreLayout; stays 0 if the extra is missing or is
     * not a whole number.
     */
    private int goodsId;

    /**
     * Last detail received. Its onSale flag picks the shelf label and the status sent, and
     * onShelfStatusChanged flips it locally.
     */
    GoodsDetailParser goodsDetail;

    /**
     * Each dialog is built once over the specs or attributes list object, so both lists are
     * refilled in place rather than replaced.
     */
    SelectableItemDialog specDialog;
    OptionListDialog attributeDialog;

    /**
     * Category and brand ids; 0 means none chosen, and commit refuses any value of 0 or below.
     * They are first set from the loaded detail's typeId and topicId.
     */
    int categoryId = 0;
    int brandId = 0;

    /**
     * Option lists for the two dialogs; while a list is empty, loadSpecs or loadAttributes fetches
     * it again.
     */
    List specs = new ArrayList();
    List attributes = new ArrayList();

    /**
     * Declared as HashMap but holds a LinkedHashMap, so keys keep insertion order and commit sends
     * file ids in the order the images were added.
     */
    HashMap imageIdByUri = new LinkedHashMap();

    /**
     * Passes the id as a string extra under "goodsid", which onPreLayout parses back to an int.
     */
    public static void start(Context context, int goodsId) {
        ActivityLauncher.launch(context, GoodsDetailActivity.class, new BasicNameValuePair("goodsid", String.valueOf(goodsId)));
    }

    /**
     * The selector is updated before the null check, so a null Uri is passed to it as well. A null
     * Uri only shows the failure toast. Otherwise the file at the Uri's path is uploaded
     * under the "theme" tag.
     */
    void uploadImage(Uri uri) {
        imageSelector.setItemState(uri, true);
        if (uri == null) {
            ToastUtils.show(this, R.string.hit_image_upload_failed);
        } else {
            ImageUploader.create(this, "theme", new File(uri.getPath()))
                    .upload(new UriResultCallback(this, uri));
        }
    }

    /**
     * Converts each SubCategory with SubCategoryData.from. loadSpecs passes showDialog to its
     * callback: true when the category button caused the load, false for the preload.
     */
    void onSpecsLoaded(SubCategoryListParser response, boolean showDialog) {
        List items = response.items;
        // Cleared in place because specDialog, once built, keeps this same list object.
        specs.clear();
        for (int i = 0; i < items.size(); i++) {
            SubCategoryData item = SubCategoryData.from((SubCategory) items.get(i));
            specs.add(item);
        }
        if (showDialog) {
            showSpecDialog();
        }
    }

    /**
     * Does nothing once the activity is finishing or when detail is null.
     */
    void onGoodsDetailLoaded(GoodsDetailParser detail) {
        if (!isFinishing() && detail != null) {
            goodsDetail = detail;
            List images = detail.files;
            List uris = new ArrayList();
            // Images with an empty address are dropped from both the selector and the id map. Each
            // other address is trimmed and made a full URL before being parsed into the Uri that
            // keys its file id.
            for (int i = 0; i < images.size(); i++) {
                FileInfo image = (FileInfo) images.get(i);
                if (!StringUtils.isEmpty(image.fileAddr)) {
                    Uri uri = Uri.parse(ImageUrlHelper.getFullUrl(StringUtils.trim(image.fileAddr)));
                    uris.add(uri);
                    imageIdByUri.put(uri, image.fileId);
                }
            }
            imageSelector.setSelectedUris(uris);
            titleEdit.setText(StringUtils.trim(goodsDetail.name));
            priceEdit.setText(StringUtils.trim(String.valueOf(goodsDetail.price)));
            stockEdit.setText(String.valueOf(goodsDetail.stock));
            categoryId = goodsDetail.typeId;
            categoryText.setText(StringUtils.trim(goodsDetail.typeName));
            brandId = goodsDetail.topicId;
            brandText.setText(StringUtils.trim(goodsDetail.topicName));
            if (goodsDetail.recommended) {
                featuredSwitch.setChecked(true);
            } else {
                featuredSwitch.setChecked(false);
            }
            if (goodsDetail.onSale) {
                shelfButton.setText(R.string.btn_goods_selldown);
            } else {
                shelfButton.setText(R.string.btn_goods_sellup);
            }
            // Shows the view that onRetry hid before requesting; getLoadingLayoutId supplies the
            // form layout for it.
            showLoadingView();
        }
    }

    /**
     * Same steps as onSpecsLoaded for Brand items, refilling attributes in place because
     * attributeDialog keeps that list.
     */
    void onAttributesLoaded(BrandListParser response, boolean showDialog) {
        List items = response.items;
        attributes.clear();
        for (int i = 0; i < items.size(); i++) {
            BrandData item = BrandData.from((Brand) items.get(i));
            attributes.add(item);
        }
        if (showDialog) {
            showAttributeDialog();
        }
    }

    // Runs the task after a short delay of 20 ms
    void postDelayedTask(Runnable runnable) {
        postDelayedToHandler(runnable, 20L);
    }

    /**
     * Does nothing while specs holds items, so once it is filled, neither the preload nor a button
     * tap fetches again. showProgress only decides whether showLoading runs first. The category
     * request takes the current shop id and -1.
     */
    private void loadSpecs(boolean showProgress, boolean showDialog) {
        if (specs.size() <= 0) {
            if (showProgress) {
                showLoading();
            }
            onResult(GoodsCategoryRequest.create(this
                    , AccountManager.getInstance().getShopId(this), -1)
                    .request(new GoodsFetchCallback(this, showProgress, showDialog)));
        }
    }

    /**
     * Same guard and flags as loadSpecs; the brand request takes no shop id.
     */
    private void loadAttributes(boolean showProgress, boolean showDialog) {
        if (attributes.size() <= 0) {
            if (showProgress) {
                showLoading();
            }
            onResult(BrandListRequest.create(this)
                    .request(new GoodsRefreshCallback(this, showProgress, showDialog)));
        }
    }

    // Called after the shelf status was changed on the server
    void onShelfStatusChanged() {
        // All four goods list fragments are told to refresh before the local flag is flipped.
        GoodsRecommendedFragment.notifyListChanged(this);
        GoodsUnRecommendFragment.notifyListChanged(this);
        GoodsSellingFragment.notifyListChanged(this);
        GoodsSelldownFragment.notifyListChanged(this);
        // Flips onSale and the label locally instead of reloading the detail. For example, after
        // an on-sale item is taken down, the button reads sell up.
        if (goodsDetail.onSale) {
            goodsDetail.onSale = false;
            ToastUtils.show(this, R.string.toast_goods_selldown_success);
            shelfButton.setText(R.string.btn_goods_sellup);
        } else {
            ToastUtils.show(this, R.string.toast_goods_sellup_success);
            goodsDetail.onSale = true;
            shelfButton.setText(R.string.btn_goods_selldown);
        }
    }

    // Called after the goods were saved on the server
    void onGoodsUpdated() {
        // Refreshes the four lists, then finish closes the editor after a successful save.
        GoodsRecommendedFragment.notifyListChanged(this);
        GoodsUnRecommendFragment.notifyListChanged(this);
        GoodsSellingFragment.notifyListChanged(this);
        GoodsSelldownFragment.notifyListChanged(this);
        ToastUtils.show(this, R.string.toast_goods_updated);
        finish();
    }

    /**
     * Built lazily once; later refills of specs reach it because it holds the same list.
     */
    final void showSpecDialog() {
        if (specDialog == null) {
            specDialog = new SelectableItemDialog(this, specs, new OptionSelectListener(this));
        }
        specDialog.show();
    }

    final void showAttributeDialog() {
        if (attributeDialog == null) {
            attributeDialog = new OptionListDialog(this, attributes, new GoodsSelectListener(this));
        }
        attributeDialog.show();
    }

    /**
     * Both option lists are preloaded quietly, and the detail request in onRetry is sent without
     * waiting for them.
     */
    @Override
    protected final void onContentInflated(View contentView) {
        titleEdit = (EditText) contentView.findViewById(R.id.title_edt);
        priceEdit = (EditText) contentView.findViewById(R.id.price_edt);
        stockEdit = (EditText) contentView.findViewById(R.id.stock_edt);

        categoryText = (TextView) contentView.findViewById(R.id.category_txt);
        brandText = (TextView) contentView.findViewById(R.id.brand_txt);

        shelfButton = (Button) contentView.findViewById(R.id.shelf_btn);

        imageSelector = (ImageSelectorView) contentView.findViewById(R.id.image_selector);
        imageSelector.setOnSelectListener(new ImageUriListener(this, contentView));

        featuredSwitch = (SwitchButton) contentView.findViewById(R.id.featured_toggle);
        featuredSwitch.setOnCheckedChangeListener(new CheckChangeListener(this));

        setClickListeners(contentView, R.id.category_btn, R.id.brand_btn,
                R.id.commit_btn, R.id.shelf_btn);

        loadSpecs(false, false);
        loadAttributes(false, false);
        onRetry();
    }

    /**
     * Integer.parseInt throws on a null extra or on text such as "12a". Any exception is
     * swallowed, leaving goodsId at 0.
     */
    @Override
    protected final void onPreLayout() {
        super.onPreLayout();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                String goodsIdText = intent.getStringExtra("goodsid");
                goodsId = Integer.parseInt(goodsIdText);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_goods_detail);
    }

    @Override
    protected final int getLoadingLayoutId() {
        return R.layout.include_category_content;
    }

    /**
     * Hides the form view, then requests the detail for the current shop and goodsId.
     */
    @Override
    protected final void onRetry() {
        hideLoadingView();
        onResult(GoodsDetailRequest.create(this
                , AccountManager.getInstance().getShopId(this)
                , goodsId)
                .request(new GoodsDetailCallback(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the image selector without filtering by request
        // code.
        imageSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens the dialog at once when options are cached; otherwise loads them with progress
            // and asks for the dialog once they arrive.
            case R.id.category_btn:
                if (specs.size() > 0) {
                    showSpecDialog();
                } else {
                    loadSpecs(true, true);
                }
                break;
            case R.id.brand_btn:
                if (attributes.size() > 0) {
                    showAttributeDialog();
                } else {
                    loadAttributes(true, true);
                }
                break;
            case R.id.commit_btn: {
                // Checks run in form order and only the first failure is toasted. The image check
                // counts entries in imageIdByUri, not the images the selector shows.
                if (imageIdByUri.size() <= 0) {
                    ToastUtils.show(this, R.string.hit_goods_image);
                } else if (StringUtils.isEmpty(titleEdit.getText().toString())) {
                    ToastUtils.show(this, R.string.hit_goods_name);
                } else if (StringUtils.isEmpty(priceEdit.getText().toString())) {
                    ToastUtils.show(this, R.string.hit_goods_price);
                } else if (StringUtils.isEmpty(stockEdit.getText().toString())) {
                    ToastUtils.show(this, R.string.hit_goods_stock);
                } else if (categoryId <= 0) {
                    ToastUtils.show(this, R.string.hit_goods_category);
                } else if (brandId <= 0) {
                    ToastUtils.show(this, R.string.hit_goods_brand);
                } else {
                    showLoading();

                    int shopId = AccountManager.getInstance().getShopId(this);
                    String title = StringUtils.trim(titleEdit.getText().toString());
                    float price;
                    int stock;
                    // Price and stock fall back to 0 when the text does not parse. For example,
                    // "12.5.0" sends price 0 and "3a" sends stock 0; both fields already passed
                    // the empty check.
                    try {
                        price = Float.parseFloat(StringUtils.trim(priceEdit.getText().toString()));
                    } catch (Exception e) {
                        price = 0;
                    }
                    try {
                        stock = Integer.parseInt(StringUtils.trim(stockEdit.getText().toString()));
                    } catch (Exception e) {
                        stock = 0;
                    }
                    boolean isFeatured = featuredSwitch.isChecked();

                    // One FileIdsJoiner per mapped image, in map order; each value is unboxed from
                    // the raw map by a cast to Integer.
                    List imageIds = new ArrayList();
                    for (Uri u : (Set<Uri>) imageIdByUri.keySet()) {
                        FileIdsJoiner image = new FileIdsJoiner();
                        image.fileId = (Integer) imageIdByUri.get(u);
                        imageIds.add(image);
                    }
                    onResult(UpdateGoodsRequest.create(this, goodsId, shopId
                            , title, categoryId, brandId, isFeatured, price, stock, imageIds)
                            .request(new GoodsDetailFailCallback(this)));
                }
            }
            break;
            case R.id.shelf_btn: {
                // status is 1 while the item is on sale and 0 otherwise.
                int status = goodsDetail.onSale ? 1 : 0;
                showLoading();
                int shopId = AccountManager.getInstance().getShopId(this);
                onResult(GoodsStatusRequest.create(this, goodsId, shopId, status)
                        .request(new GoodsDetailErrorCallback(this)));
            }
            break;
        }
    }

    /**
     * Clears the selector and the Uri-to-id map after super.onDestroy. Any exception, such as a
     * NullPointerException when imageSelector was never bound, is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            imageSelector.clearSelection();
            imageIdByUri.clear();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
