/*
 * Shop home screen for the signed-in account: it shows the avatar, the name and an expiry line
 * from the AccountManager token. Its buttons lead to the shop info, validation and other screens.
 * refreshView reads the token on creation and again on every onResume, so edits other screens make
 * to the shared token appear when the user returns. copyShopLink and shareShop also start from the
 * token and show a toast when there is none. The reload and clear actions go through
 * AccountGuard.requireLogin before their listeners run.
 */
package com.meltetec.daybyday.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountChangeListener;
import com.meltetec.daybyday.account.utils.AccountGuard;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.util.BitmapUtil;
import com.meltetec.daybyday.view.CircleImageView;
import com.meltetec.daybyday.view.dialog.WeChatShareDialog;

/**
 * 我的店铺 Activity。
 */
public class MyShopActivity extends AbsTitleActivity implements AccountChangeListener {

    private CircleImageView avatarView;

    private TextView nameView;

    private TextView incomeView;

    public static void start(Context context) {
        ActivityLauncher.launch(context, MyShopActivity.class);
    }

    /**
     * 刷新视图中的文本与头像。
     */
    private void refreshView() {
        // With no token, the views keep whatever they last showed or their layout defaults.
        AccountToken token = AccountManager.getInstance().getToken();
        if (token != null) {
            // An empty avatar URL skips loading and leaves the image already in the view.
            if (!StringUtils.isEmpty(token.getAvatar())) {
                avatarView.loadUrlWithPlaceholder(StringUtils.nullToEmpty(token.getAvatar()),
                        R.drawable.widget_default_avatar);
            }
            nameView.setText(StringUtils.nullToEmpty(token.getName()));
            // A positive remaining count selects text_income with both the formatted expiry date
            // and the count, e.g. 5 fills in the date and 5. A count of 0 or less selects
            // text_income_expired with the date alone. Both strings are HTML, hence Html.fromHtml.
            int remaining = DateUtils.remainingDays(token.getExpiresAt());
            if (remaining > 0) {
                String text = getString(R.string.text_income, DateUtils.formatDate(token.getExpiresAt()),
                        remaining);
                incomeView.setText(Html.fromHtml(text));
            } else {
                String text = getString(R.string.text_income_expired, DateUtils.formatDate(token.getExpiresAt()));
                incomeView.setText(Html.fromHtml(text));
            }
        }
    }

    @Override
    protected final void onContentViewReady(View contentView) {
        avatarView = (CircleImageView) contentView.findViewById(R.id.avatar_view);
        // The avatar and name views take clicks directly, since they are not in the
        // setClickListeners lists below.
        avatarView.setBorderColor(getResources().getColor(R.color.avatar_border));
        avatarView.setOnClickListener(this);
        nameView = (TextView) contentView.findViewById(R.id.name_view);
        nameView.setOnClickListener(this);
        incomeView = (TextView) contentView.findViewById(R.id.income_view);
        refreshView();
        // Together the two setClickListeners calls register five buttons with onClick.
        setClickListeners(contentView, R.id.income_withdraw_button, R.id.valid_button, R.id.scon_button);
        setClickListeners(contentView, R.id.reload_button, R.id.clear_button);
    }

    /**
     * Only delegates to the base class; the views are refreshed in onResume instead.
     */
    @Override
    public final void onAccountChanged() {
        super.onAccountChanged();
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_my_shop);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.activity_my_shop_index;
    }

    @SuppressWarnings("deprecation")
    protected final void copyShopLink() {
        AccountToken token = AccountManager.getInstance().getToken();
        if (token != null) {
            String link = token.getShopUrl();
            // Build.VERSION.SDK is the API level as a string and is parsed to an int. Level 11 and
            // above use android.content.ClipboardManager, and older levels use the deprecated
            // android.text one, which the annotation covers. Both come from the same clipboard
            // service.
            final int sdkInt = Integer.valueOf(Build.VERSION.SDK);
            if (11 <= sdkInt) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(link);
            } else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(link);
            }
            ToastUtils.show(this, getString(R.string.toast_copy_link_complete));
        } else {
            ToastUtils.show(this, getString(R.string.error_shop_token_null));
        }
    }

    protected final void shareShop() {
        AccountToken token = AccountManager.getInstance().getToken();
        if (token != null) {
            // The name and the store info are joined into one string and passed as a single format
            // argument.
            String text = String.format(getString(R.string.template_share_shop), token.getName()
                    + token.getStoreInfo());
            // With an avatar URL, BitmapLoadTask loads the image and ShopCardBitmapCallback gets
            // the token and text. Otherwise the default avatar is scaled to a 120 by 120 thumbnail
            // whose bytes go straight into the WeChat share dialog.
            if (!StringUtils.isEmpty(token.getAvatar())) {
                new BitmapLoadTask(this, StringUtils.nullToEmpty(token.getAvatar()),
                        new ShopCardBitmapCallback(this, token, text)).execute();
            } else {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.widget_default_avatar);
                Bitmap thumb = Bitmap.createScaledBitmap(icon, 120, 120, true);
                icon.recycle();
                new WeChatShareDialog(this, token.getName(), text, token.getShopUrl(), BitmapUtil.toByteArray(thumb)).show();
            }
        } else {
            ToastUtils.show(this, getString(R.string.toast_prompt_login_first));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with RESULT_OK is handled, and it rebuilds just the expiry line by
        // the same rule as refreshView.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102: {
                    AccountToken accountToken = AccountManager.getInstance().getToken();
                    int remaining = DateUtils.remainingDays(accountToken.getExpiresAt());
                    if (remaining > 0) {
                        String text = getString(R.string.text_income, DateUtils.formatDate(accountToken
                                .getExpiresAt()), remaining);
                        incomeView.setText(Html.fromHtml(text));
                    } else {
                        String text = getString(R.string.text_income_expired,
                                DateUtils.formatDate(accountToken.getExpiresAt()));
                        incomeView.setText(Html.fromHtml(text));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        // 店铺头像/名称
            case R.id.avatar_view:
            // The avatar, the name and the withdraw button all open MyShopInfoActivity.
            case R.id.name_view:
            case R.id.income_withdraw_button:
                MyShopInfoActivity.start(this);
                break;
            case R.id.reload_button:
                AccountGuard.requireLogin(this, new MyShopReloadListener(this));
                break;
            case R.id.clear_button:
                AccountGuard.requireLogin(this, new MyShopClearListener(this));
                break;
            case R.id.valid_button:
                MyShopValidActivity.start(this);
                break;
            case R.id.scon_button:
                MyShopSconActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up token changes made by screens opened from here;
        // MyShopInfoActivity, for one, rewrites the token.
        refreshView();
    }
}
