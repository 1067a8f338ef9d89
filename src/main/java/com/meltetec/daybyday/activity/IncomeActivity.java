/*
 * Shows the shop's income summary from the cached AccountToken and refreshes it through the shop
 * statistics request. onStatisticsLoaded builds a new token from the response, stores it in
 * AccountManager and AccountPrefs, and redraws. updateView only reads the token that
 * AccountManager holds. The withdrawal button opens withdrawal or bank binding depending on the
 * token's bindingCard value, and two text links open the pending and settled income screens.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleLoadingActivity;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.AccountPrefs;
import com.meltetec.daybyday.api.request.ShopStatisticsRequest;
import com.meltetec.daybyday.api.response.MoneySummaryParser;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.util.PriceFormatter;

/**
 * 描述: 收入详情
 */
public class IncomeActivity extends AbsTitleLoadingActivity {

    private TextView totalText;
    private TextView pendingText;
    private TextView withdrawText;

    /**
     * Set only by updateView; while no token exists it stays false, so the button opens bank
     * binding.
     */
    private boolean canWithdraw;

    public static void start(Context context) {
        ActivityLauncher.launch(context, IncomeActivity.class);
    }

    /**
     * Replaces the token in AccountManager with one built from this response, rather than updating
     * fields of the old token.
     */
    void onStatisticsLoaded(MoneySummaryParser response) {
        AccountToken token = AccountToken.fromMoneySummary(response);
        AccountManager.getInstance().setToken(token);
        AccountPrefs.saveToken(this, token);
        updateView();
    }

    /**
     * Does nothing without a token. Total uses getEffectiveOut and pending uses getTotalOut. A
     * bindingCard value above 0 selects the withdrawal label; otherwise the binding label is shown.
     */
    final void updateView() {
        AccountToken token = AccountManager.getInstance().getToken();
        if (token != null) {
            totalText.setText(PriceFormatter.formatAmount(token.getEffectiveOut()));
            pendingText.setText(PriceFormatter.formatAmount(token.getTotalOut()));

            canWithdraw = (token.getBindingCard() > 0);
            if (canWithdraw) {
                withdrawText.setText(R.string.btn_withdrawal);
            } else {
                withdrawText.setText(R.string.btn_banking_binding);
            }
        }
    }

    @Override
    protected final void onContentInflated(View contentView) {
        withdrawText = (TextView) contentView.findViewById(R.id.withdrawal_txt);

        totalText = (TextView) contentView.findViewById(R.id.total);
        pendingText = (TextView) contentView.findViewById(R.id.pending);

        setClickListeners(contentView, R.id.income_txt, R.id.already_txt, R.id.withdrawal_btn);

        // Draws the cached figures before any request returns.
        updateView();
        showLoadingView();
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_income);
    }

    @Override
    protected final int getLoadingLayoutId() {
        return R.layout.include_loading_content;
    }

    @Override
    protected final void onRetry() {
        // Draws the cached token right away and asks again for fresh figures.
        updateView();
        showLoadingView();
        int shopId = AccountManager.getInstance().getShopId(this);
        onResult(ShopStatisticsRequest.create(this, shopId)
                .request(new IncomeResponseCallback(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // IncomeBankingActivity is started with request code 101, and on success it sets RESULT_OK
        // and bindingCard to 1. Redrawing then switches the button label and canWithdraw to
        // withdrawal.
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    updateView();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.income_txt:
                IncomeWaitActivity.start(this);
                break;
            case R.id.already_txt:
                IncomeAlreadyActivity.start(this);
                break;
            case R.id.withdrawal_btn:
                // Opens withdrawal once verified; otherwise binding opens first.
                if (canWithdraw) {
                    IncomeWithdrawActivity.start(this);
                } else {
                    IncomeBankingActivity.start(this);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches fresh statistics on each resume, including the first, in addition to onRetry.
        int shopId = AccountManager.getInstance().getShopId(this);
        onResult(ShopStatisticsRequest.create(this, shopId)
                .request(new IncomeResponseCallback(this)));
    }
}
