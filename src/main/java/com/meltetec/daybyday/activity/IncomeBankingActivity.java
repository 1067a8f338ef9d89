/*
 * Collects the holder's name, account number, bank and phone, and binds that bank account to the
 * current shop. The bank list is loaded once into banks and offered in a ListDialog, and commit
 * reads the chosen bankId and bankName. After the binding succeeds, onBankBound marks the shared
 * token as bound and returns RESULT_OK to the caller, which started this screen with request code
 * 101.
 */
package com.meltetec.daybyday.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleLoadingActivity;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.api.request.BankListRequest;
import com.meltetec.daybyday.api.request.BankAccountRequest;
import com.meltetec.daybyday.api.response.CategoryListParser;
import com.meltetec.daybyday.api.util.Category;
import com.meltetec.daybyday.api.util.CategoryData;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.NetworkUtils;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;
import com.meltetec.daybyday.view.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 银行卡
 */
public class IncomeBankingActivity extends AbsTitleLoadingActivity {

    private EditText nameEdit;
    private EditText accountEdit;
    private EditText phoneEdit;

    TextView bankText;

    /**
     * Commit needs bankId above 0 and a non-empty trimmed bankName, but only the name is sent to
     * the server.
     */
    int bankId = 0;
    String bankName = "";
    List banks = new ArrayList();

    ListDialog bankDialog;

    /**
     * Starts for a result with request code 101, the code IncomeActivity and IncomeWaitActivity
     * check in onActivityResult.
     */
    public static void start(Activity activity) {
        ActivityLauncher.launch(activity, 101, IncomeBankingActivity.class);
    }

    /**
     * Copies each Category's id and name into a new CategoryData. banks is cleared in place
     * because bankDialog keeps the same list.
     */
    void onBanksLoaded(CategoryListParser response, boolean showDialog) {
        List items = response.items;
        banks.clear();
        for (int i = 0; i < items.size(); i++) {
            Category bank = (Category) items.get(i);
            CategoryData option = new CategoryData();
            option.id = bank.id;
            option.name = bank.name;
            banks.add(option);
        }
        if (showDialog) {
            showBankDialog();
        }
    }

    /**
     * Skips the request once banks holds entries; showProgress only decides whether showLoading
     * runs first.
     */
    private void loadBanks(boolean showProgress, boolean showDialog) {
        if (banks.size() <= 0) {
            if (showProgress) {
                showLoading();
            }
            onResult(BankListRequest.create(this)
                    .request(new IncomeBankingResponseCallback(this, showProgress, showDialog)));
        }
    }

    // Called after the bank account was bound on the server
    void onBankBound() {
        // Replaces the RESULT_CANCELED set at inflation, so the caller sees RESULT_OK.
        setResult(RESULT_OK);
        AccountToken token = AccountManager.getInstance().getToken();
        // Sets bindingCard to 1 on the token shared through AccountManager, so the income screens
        // open withdrawal on their next redraw.
        token.setBindingCard(1);
        AccountManager.getInstance().setToken(token);
        ToastUtils.show(this, R.string.toast_banking_bound);
        finish();
    }

    final void showBankDialog() {
        if (bankDialog == null) {
            // Built once over the banks list object and reused.
            bankDialog = new ListDialog(this, banks, new BankSelectListener(this));
        }
        bankDialog.show();
    }

    @Override
    protected final void onContentInflated(View contentView) {
        //init flag
        setResult(RESULT_CANCELED);

        nameEdit = (EditText) contentView.findViewById(R.id.name_edit);
        accountEdit = (EditText) contentView.findViewById(R.id.account_edit);
        bankText = (TextView) contentView.findViewById(R.id.bank_spinner);
        phoneEdit = (EditText) contentView.findViewById(R.id.phone_edit);

        bankText.setOnClickListener(this);

        setClickListeners(contentView, R.id.banking_commit_btn, R.id.bank_spinner, R.id.b_bank_spinner);

        onRetry();
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_banking_income);
    }

    @Override
    protected final int getLoadingLayoutId() {
        return R.layout.include_banking_binding;
    }

    @Override
    protected final void onRetry() {
        // Loads banks quietly and shows the form immediately, without waiting for the list.
        loadBanks(false, false);
        showLoadingView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.b_bank_spinner:
            case R.id.bank_spinner:
                if (banks.size() > 0) {
                    showBankDialog();
                } else if (NetworkUtils.isNetworkAvailable(this)) {
                    loadBanks(true, true);
                }
                break;

            case R.id.banking_commit_btn: {
                String name = StringUtils.trim(nameEdit.getText().toString());
                String account = StringUtils.trim(accountEdit.getText().toString());
                // bankName is trimmed in place, so the field keeps the trimmed value.
                bankName = StringUtils.trim(bankName);
                String phone = StringUtils.trim(phoneEdit.getText().toString());
                // Only the first failing check is toasted, in form order; the bank check fails on
                // either a missing id or an empty name.
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.show(this, R.string.hit_banking_fullname);
                } else if (StringUtils.isEmpty(account)) {
                    ToastUtils.show(this, R.string.hit_banking_account);
                } else if ((bankId <= 0) || StringUtils.isEmpty(bankName)) {
                    ToastUtils.show(this, R.string.hit_banking_bank);
                } else if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(this, R.string.hit_banking_phone);
                } else {
                    showLoading();
                    final AccountManager accountManager = AccountManager.getInstance();
                    int shopId = accountManager.getShopId(this);
                    onResult(BankAccountRequest.create(this, shopId, name, account, bankName, phone)
                            .request(new IncomeBankingErrorCallback(this)));
                }
            }
            break;
        }
    }
}
