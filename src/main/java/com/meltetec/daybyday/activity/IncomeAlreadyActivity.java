/*
 * Shows settled income: two totals from the cached token and a refreshable list that
 * SimpleListLoader fills for the current shop. onContentInflated builds a RefreshListView, sets
 * the loader as its data adapter, and gives the loader this activity as its request manager.
 * onRetry attaches the list to its container and shows the content.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleLoadingActivity;
import com.meltetec.daybyday.abs.RefreshListView;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.activity.loaders.SimpleListLoader;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.util.PriceFormatter;

/**
 * 描述: 已入账
 */
public class IncomeAlreadyActivity extends AbsTitleLoadingActivity {

    private TextView totalText;
    private TextView monthText;

    private ViewGroup listContainer;

    private RefreshListView loadingHelper;

    private SimpleListLoader adapter;

    public static void start(Context context) {
        ActivityLauncher.launch(context, IncomeAlreadyActivity.class);
    }

    @Override
    protected final void onContentInflated(View contentView) {
        totalText = (TextView) contentView.findViewById(R.id.already_total);
        monthText = (TextView) contentView.findViewById(R.id.month_total);

        listContainer = (ViewGroup) contentView.findViewById(R.id.container);

        loadingHelper = new RefreshListView(this);

        int shopId = AccountManager.getInstance().getShopId(this);
        adapter = new SimpleListLoader(this, shopId);
        adapter.setRequestManager(this);
        loadingHelper.setDataAdapter(adapter);

        // Starts with fixed texts of 100.00 and 120.00 formatted as yuan; onResume replaces both
        // whenever a token exists.
        totalText.setText(StringUtils.trim(String.format(getString(R.string.print_flow_yuan), "100.00")));
        monthText.setText(StringUtils.trim(String.format(getString(R.string.print_flow_yuan), "120.00")));

        onRetry();
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_income_already);
    }

    @Override
    protected final int getLoadingLayoutId() {
        return R.layout.include_income_content;
    }

    @Override
    protected final void onRetry() {
        loadingHelper.attachTo(listContainer, true);
        showLoadingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume: total uses getTotalOuting and month uses getTotalOut.
        AccountToken token = AccountManager.getInstance().getToken();
        if (token != null) {
            totalText.setText(PriceFormatter.formatPrice(this, token.getTotalOuting()));
            monthText.setText(PriceFormatter.formatPrice(this, token.getTotalOut()));
        }
    }
}
