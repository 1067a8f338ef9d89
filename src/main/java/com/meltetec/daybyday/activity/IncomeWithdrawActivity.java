/*
 * Lets a signed-in shop request a withdrawal of income, with an optional remark. Pressing submit
 * checks that a token exists, then parses the amount and checks it against its limits. It then
 * sends a WithdrawRequest for the current shop id. The error callback is given this activity, and
 * onWithdrawSuccess shows a toast and closes the screen.
 */
package com.meltetec.daybyday.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.AbsTitleActivity;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.api.request.WithdrawRequest;
import com.meltetec.daybyday.lib.network.ActivityLauncher;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.lib.network.ToastUtils;

public class IncomeWithdrawActivity extends AbsTitleActivity {

    private EditText amountInput;

    private EditText remarkInput;

    public static void start(Context context) {
        ActivityLauncher.launch(context, IncomeWithdrawActivity.class);
    }

    /**
     * Package-visible and static so it can be called with the activity passed in. It shows the
     * success toast and finishes, which returns to the previous screen.
     */
    static void onWithdrawSuccess(IncomeWithdrawActivity activity) {
        ToastUtils.show(activity, R.string.toast_withdraw_success);
        activity.finish();
    }

    @Override
    protected final void onContentViewReady(View contentView) {
        amountInput = (EditText) contentView.findViewById(R.id.amount_input);
        remarkInput = (EditText) contentView.findViewById(R.id.remark_input);
        // Only the submit button is routed to onClick; the two inputs are read when it is pressed.
        setClickListeners(contentView, R.id.submit_button);
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.title_income_withdraw);
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.activity_income_withdraw;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_button:
                // Without a token there is no account to withdraw from, so the click stops here
                // with a login prompt.
                AccountToken accountToken = AccountManager.getInstance().getToken();
                if (accountToken == null) {
                    ToastUtils.show(this, R.string.toast_login_first);
                    return;
                }
                String amountText = StringUtils.nullToEmpty(amountInput.getText().toString());
                double amount = 0;
                // Any text that parseDouble rejects, such as an empty box or "abc", falls back to
                // 0. The next check refuses it, along with negative input such as "-3".
                try {
                    amount = Double.parseDouble(amountText);
                } catch (Exception e) {
                    amount = 0;
                }
                if (amount <= 0) {
                    ToastUtils.show(this, R.string.toast_invalid_withdraw_amount);
                    return;
                }
                // The amount may not exceed the token's effectiveOut value. For example, 50.5 against
                // 50.0 is refused, while 50.0 passes.
                double effectiveOut = accountToken.getEffectiveOut();
                if (amount > effectiveOut) {
                    ToastUtils.show(this, R.string.toast_excessive_withdraw_amount);
                    return;
                }
                // An empty remark is sent as an empty string; the remark is never required.
                String comment = StringUtils.nullToEmpty(remarkInput.getText().toString());
                // The request uses the current shop id from AccountManager and is handed to
                // onResult, and failures go to IncomeWithdrawErrorCallback.
                onResult(WithdrawRequest.create(this,
                        AccountManager.getInstance().getShopId(this), amount, comment).request(
                        new IncomeWithdrawErrorCallback(this)));
                break;
            default:
                break;
        }
    }
}
