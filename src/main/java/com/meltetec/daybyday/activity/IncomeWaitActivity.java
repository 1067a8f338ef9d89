/*
 * Shows pending income from the cached token and refreshes it through the shop statistics request
 * in onRetry and on each resume. onStatisticsLoaded builds a new token from the response, stores
 * it in AccountManager and AccountPrefs, and redraws. The withdrawal button opens withdrawal when
 * the token shows a bound card, otherwise bank binding. A successful binding, returned with
 * request code 101, then opens withdrawal directly.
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
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.util.PriceFormatter;

/**
 * 描述: 待入账
 */
public class IncomeWaitActivity extends AbsTitleLoadingActivity {

    /**
     * Field names differ from their view ids: balanceText is R.id.total, totalText is R.id.pending
     * and pendingText is R.id.node.
     */
    private TextView balanceText;
    private TextView totalText;
    private TextView pendingText;

    /**
     * Set only by updateView from bindingCard above 0; false until a token has been drawn.
     */
    private boolean canWithdraw;

    public static void start(Context context) {
        ActivityLauncher.launch(context, IncomeWaitActivity.class);
    }

    /**
     * Replaces the shared token as a whole, then redraws from it.
     */
    void onStatisticsLoaded(MoneySummaryParser response) {
        AccountToken token = AccountToken.fromMoneySummary(response);
        AccountManager.getInstance().setToken(token);
        AccountPrefs.saveToken(this, token);
        updateView();
    }

    /**
     * Balance shows getEffectiveOut and total shows getTotalIn. Pending always shows a formatted "0".
     */
    final void updateView() {
        AccountToken token = AccountManager.getInstance().getToken();
        if (token != null) {
            canWithdraw = (token.getBindingCard() > 0);
            balanceText.setText(PriceFormatter.formatAmount(token.getEffectiveOut()));
            totalText.setText(PriceFormatter.formatAmount(token.getTotalIn()));
            pendingText.setText(StringUtils.trim(String.format(getString(R.string.print_payment_yuan), "0")));
        }
    }

    @Override
    protected final void onContentInflated(View contentView) {
        balanceText = (TextView) contentView.findViewById(R.id.total);
        totalText = (TextView) contentView.findViewById(R.id.pending);
        pendingText = (TextView) contentView.findViewById(R.id.node);

        setClickListeners(contentView, R.id.wait_withdrawal_btn);

        // Draws the cached figures before any request returns.
        updateView();
        showLoadingView();
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_income_wait);
    }

    @Override
    protected final int getLoadingLayoutId() {
        return R.layout.include_node_left_payment;
    }

    @Override
    protected final void onRetry() {
        updateView();
        showLoadingView();
        int shopId = AccountManager.getInstance().getShopId(this);
        onResult(ShopStatisticsRequest.create(this, shopId)
                .request(new IncomeWaitResponseCallback(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // After a successful binding, withdrawal opens right away; canWithdraw itself
                // changes only when updateView next runs.
                if (resultCode == RESULT_OK) {
                    IncomeWithdrawActivity.start(this);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wait_withdrawal_btn:
                // canWithdraw is false until a token with bindingCard above 0 has been drawn, so
                // binding opens first.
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
        // Fetches on each resume, including the first, so figures changed on other screens appear
        // on return.
        int shopId = AccountManager.getInstance().getShopId(this);
        onResult(ShopStatisticsRequest.create(this, shopId)
                .request(new IncomeWaitResponseCallback(this)));
    }
}
