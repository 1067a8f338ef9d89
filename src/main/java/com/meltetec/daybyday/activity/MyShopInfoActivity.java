/*
 * Loads the shop profile, shows it, and lets each field be edited and saved. onRetry requests the
 * profile, and bindShopInfo fills the views, keeps the parsed info in shopInfo, and replaces and
 * persists the account token. A click opens MyShopInfoModifyActivity with a code from 101 to 106
 * and the current value. onActivityResult turns the returned value into a full UpdateShopRequest
 * built from the token with one field replaced. updateLocalInfo then applies a saved change to
 * shopInfo, the token, the preferences and the view.
 */
package com.meltetec.daybyday.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleLoadingActivity;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.AccountPrefs;
import com.meltetec.daybyday.api.request.ShopProfileRequest;
import com.meltetec.daybyday.api.request.UpdateShopRequest;
import com.meltetec.daybyday.api.response.ShopInfoParser;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.lib.network.NetworkUtils;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.util.BrowserLauncher;
import com.meltetec.daybyday.view.CircleImageView;

public class MyShopInfoActivity extends AbsTitleLoadingActivity {

    /**
     * These views and shopInfo are package-visible, so other classes in this package can read and
     * set them, as the static bindShopInfo does.
     */
    CircleImageView avatarView;

    TextView shopNameView;

    TextView addressView;

    TextView linkmanView;

    TextView linkPhoneView;

    TextView birthdayView;

    TextView linkView;

    TextView signatureView;

    /**
     * Null until bindShopInfo runs; the click handlers and saveInfo both read it.
     */
    ShopInfoParser shopInfo;

    /**
     * The code and the text values are also handed to MyShopInfoSaveListener, while picId goes
     * only into the request.
     */
    private void saveInfo(int code, String name, int picId, String address, String linkman,
            String linkPhone, String comment) {
        showLoading();
        onResult(UpdateShopRequest.create(this, shopInfo.shopId, name, picId, address, linkman,
                linkPhone, comment).request(
                new MyShopInfoSaveListener(this, code, name, address, linkman, linkPhone, comment)));
    }

    public static void start(Context context) {
        ActivityLauncher.launch(context, MyShopInfoActivity.class);
    }

    /**
     * Shows the loaded shop info and stores it as the current account.
     */
    static void bindShopInfo(MyShopInfoActivity activity, ShopInfoParser shopInfo) {
        // The parsed info is stored first, so later clicks and edits work on this copy.
        activity.shopInfo = shopInfo;
        // An empty file address shows the default avatar instead of loading a URL.
        if (StringUtils.isEmpty(shopInfo.fileAddr)) {
            activity.avatarView.setImageResource(R.drawable.widget_default_avatar);
        } else {
            activity.avatarView.loadUrlWithPlaceholder(StringUtils.nullToEmpty(shopInfo.fileAddr),
                    R.drawable.widget_default_avatar);
        }
        activity.shopNameView.setText(StringUtils.nullToEmpty(shopInfo.name));
        activity.addressView.setText(StringUtils.nullToEmpty(shopInfo.addr));
        activity.linkmanView.setText(StringUtils.nullToEmpty(shopInfo.linkman));
        activity.linkPhoneView.setText(StringUtils.nullToEmpty(shopInfo.linkPhone));
        activity.birthdayView.setText(StringUtils.nullToEmpty(DateUtils.formatDate(shopInfo.regDate)));
        activity.linkView.setText(StringUtils.nullToEmpty(shopInfo.url));
        activity.signatureView.setText(StringUtils.nullToEmpty(shopInfo.storeInfo));
        // The token rebuilt from the shop info replaces both the one in AccountManager and the
        // saved copy, so MyShopActivity shows these values on resume.
        AccountToken accountToken = AccountToken.fromShopInfo(shopInfo);
        AccountManager.getInstance().setToken(accountToken);
        AccountPrefs.saveToken(activity, accountToken);
        // Paired with the hideLoadingView call in onRetry, which runs before each request.
        activity.showLoadingView();
    }

    /**
     * The code selects the one field that changed, using the same values as onActivityResult and
     * the click handler. For 101 nothing is patched locally: the change was sent as a picture id
     * rather than an address, so the profile is fetched again through onRetry. For 102 to 106 the
     * new value updates shopInfo, the token, the stored token and the matching view.
     */
    protected final void updateLocalInfo(int code, String name, String address, String linkman, String linkPhone, String comment) {
        // The token is read once and changed in place, and the final setToken stores it back even
        // for 101 and unknown codes.
        AccountToken accountToken = AccountManager.getInstance().getToken();
        switch (code) {
            case 101:
                onRetry();
                break;
            case 102:
                shopInfo.name = name;
                accountToken.setName(name);
                AccountPrefs.saveToken(this, accountToken);
                shopNameView.setText(name);
                break;
            case 103:
                shopInfo.addr = address;
                accountToken.setAddress(address);
                AccountPrefs.saveToken(this, accountToken);
                addressView.setText(address);
                break;
            case 104:
                shopInfo.linkman = linkman;
                accountToken.setLinkman(linkman);
                AccountPrefs.saveToken(this, accountToken);
                linkmanView.setText(linkman);
                break;
            case 105:
                shopInfo.linkPhone = linkPhone;
                accountToken.setLinkPhone(linkPhone);
                AccountPrefs.saveToken(this, accountToken);
                linkPhoneView.setText(linkPhone);
                break;
            case 106:
                shopInfo.storeInfo = comment;
                accountToken.setStoreInfo(comment);
                AccountPrefs.saveToken(this, accountToken);
                signatureView.setText(comment);
                break;
            default:
                break;
        }
        AccountManager.getInstance().setToken(accountToken);
    }

    @Override
    protected final void onContentInflated(View contentView) {
        avatarView = (CircleImageView) contentView.findViewById(R.id.avatar_image);
        avatarView.enableBorder();
        shopNameView = (TextView) contentView.findViewById(R.id.shop_name_text);
        addressView = (TextView) contentView.findViewById(R.id.address_text);
        linkmanView = (TextView) contentView.findViewById(R.id.contact_text);
        linkPhoneView = (TextView) contentView.findViewById(R.id.qq_text);
        birthdayView = (TextView) contentView.findViewById(R.id.enabled_date_text);
        linkView = (TextView) contentView.findViewById(R.id.copyright_button);
        signatureView = (TextView) contentView.findViewById(R.id.comment_text);
        setClickListeners(contentView, R.id.avatar_button, R.id.nickname_button, R.id.phone_button, R.id.wechat_button,
                R.id.email_button, R.id.birthday_button, R.id.copyright_button);
        // Loading starts as soon as the views exist.
        onRetry();
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_my_shop_info);
    }

    @Override
    protected final int getLoadingLayoutId() {
        return R.layout.activity_my_shop_info;
    }

    @Override
    protected final void onRetry() {
        // Requests the profile for the current shop id; MyShopInfoResponseListener receives the
        // result.
        hideLoadingView();
        onResult(ShopProfileRequest.create(this,
                AccountManager.getInstance().getShopId(this)).request(new MyShopInfoResponseListener(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            AccountToken accountToken = AccountManager.getInstance().getToken();
            // The modify screen returns its result under the key "value", and null becomes an
            // empty string.
            final String value = StringUtils.nullToEmpty(data.getStringExtra("value"));
            switch (requestCode) {
                // Code 101 returns a picture id as text, e.g. "42" is parsed to 42, and every
                // other field keeps the token's value. For 102 to 106 the returned text replaces
                // one field and the picture id is sent as 0.
                case 101:
                    saveInfo(requestCode, accountToken.getName(), Integer.parseInt(value), accountToken.getAddress(),
                            accountToken.getLinkman(), accountToken.getLinkPhone(), accountToken.getStoreInfo());
                    break;
                case 102:
                    saveInfo(requestCode, value, 0, accountToken.getAddress(), accountToken.getLinkman(),
                            accountToken.getLinkPhone(), accountToken.getStoreInfo());
                    break;
                case 103:
                    saveInfo(requestCode, accountToken.getName(), 0, value, accountToken.getLinkman(),
                            accountToken.getLinkPhone(), accountToken.getStoreInfo());
                    break;
                case 104:
                    saveInfo(requestCode, accountToken.getName(), 0, accountToken.getAddress(), value, accountToken.getLinkPhone(),
                            accountToken.getStoreInfo());
                    break;
                case 105:
                    saveInfo(requestCode, accountToken.getName(), 0, accountToken.getAddress(), accountToken.getLinkman(),
                            value, accountToken.getStoreInfo());
                    break;
                case 106:
                    saveInfo(requestCode, accountToken.getName(), 0, accountToken.getAddress(), accountToken.getLinkman(),
                            accountToken.getLinkPhone(), value);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // While offline, the click is dropped before super.onClick, so nothing happens at all.
        if (NetworkUtils.isNetworkAvailable(this)) {
            super.onClick(v);
            switch (v.getId()) {
                // 头像修改按钮
                case R.id.avatar_button:
                    // Each button sends its code and the current value so the modify screen can
                    // prefill it, and the result returns to onActivityResult under the same code.
                    MyShopInfoModifyActivity.startModify(this, 101,
                            StringUtils.nullToEmpty(shopInfo.fileAddr));
                    break;
                // nickname_button is 102 for the name, phone_button 103 for the address,
                // wechat_button 104 for the linkman, email_button 105 for the link phone, and
                // birthday_button 106 for the store info.
                case R.id.nickname_button:
                    MyShopInfoModifyActivity.startModify(this, 102,
                            StringUtils.nullToEmpty(shopInfo.name));
                    break;
                case R.id.phone_button:
                    MyShopInfoModifyActivity.startModify(this, 103,
                            StringUtils.nullToEmpty(shopInfo.addr));
                    break;
                case R.id.wechat_button:
                    MyShopInfoModifyActivity.startModify(this, 104,
                            StringUtils.nullToEmpty(shopInfo.linkman));
                    break;
                case R.id.email_button:
                    MyShopInfoModifyActivity.startModify(this, 105,
                            StringUtils.nullToEmpty(shopInfo.linkPhone));
                    break;
                case R.id.birthday_button:
                    MyShopInfoModifyActivity.startModify(this, 106,
                            StringUtils.nullToEmpty(shopInfo.storeInfo));
                    break;
                case R.id.copyright_button:
                    BrowserLauncher.open(this, StringUtils.nullToEmpty(shopInfo.url));
                    break;
                default:
                    break;
            }
        }
    }
}
