/*
 * Checks the income screens end to end (summary, pending, withdrawal history, the withdraw form
 * and the bank-card form), each against a freshly reset and logged-in server. Tests that open
 * later screens on their own first run loadSummary, which waits until the account token stored by
 * IncomeActivity holds the totals. Server data is changed through call between screen loads, and
 * results are read from the views, from the token, or from a fresh login. Intents are checked by
 * class name and replayed into new activities to follow a flow across screens.
 */
package com.meltetec.daybyday.activity;

import static com.meltetec.daybyday.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltetec.daybyday.MainActivity;
import com.meltetec.daybyday.R;
import com.meltetec.daybyday.TestServer;
import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.AccountPrefs;
import com.meltetec.daybyday.api.request.LoginRequest;
import com.meltetec.daybyday.api.request.WithdrawRequest;
import com.meltetec.daybyday.api.response.ShopInfoParser;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ShopServer;

/** The income screens against the stand-in (seed: balance 860, withdrawals 200 done, 50 not done, 120 done). */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {

    /**
     * Application context used for requests, network state and token storage.
     */
    private Application app;

    /**
     * Reset must come before login so each test starts with the seeded balance of 860 and three
     * withdrawals.
     */
    @Before
    public void setUp() {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
        TestServer.login();
    }

    @Test
    public void summaryFromHomeSavesTokenAndOpensScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_index_income).performClick();
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The wait covers both the shown total and the token stored in preferences; 320.00 is the
        // two done withdrawals, 200 + 120.
        TestServer.idleUntil(() -> "860.00".equals(text(income, R.id.total)) && AccountPrefs.loadToken(app).getEffectiveOut() > 0);
        assertEquals("320.00", text(income, R.id.pending));
        AccountToken saved = AccountPrefs.loadToken(app);
        assertEquals(860.0, saved.getEffectiveOut(), 0.001);
        assertEquals(320.0, saved.getTotalOut(), 0.001);
        // With no card bound, the withdrawal button offers bank binding.
        assertEquals(income.getString(R.string.btn_banking_binding), text(income, R.id.withdrawal_txt));
        // A 60 withdrawal sent outside the screen, followed by the retry, brings the total to 860
        // - 60 = 800.
        call(WithdrawRequest.create(app, ShopServer.SHOP_ID, 60.0, ""));
        income.loadingView.findViewById(R.id.lvr_message).performClick(); // retry asks again
        TestServer.idleUntil(() -> "800.00".equals(text(income, R.id.total)));

        assertEquals(IncomeWaitActivity.class.getName(), next(income, R.id.income_txt).getComponent().getClassName());
        assertEquals(IncomeAlreadyActivity.class.getName(), next(income, R.id.already_txt).getComponent().getClassName());
        // While no card is bound, the withdrawal button starts the bank form for a result with
        // code 101.
        income.findViewById(R.id.withdrawal_btn).performClick();
        IntentForResult bank = shadowOf(income).getNextStartedActivityForResult();
        assertEquals(IncomeBankingActivity.class.getName(), bank.intent.getComponent().getClassName());
        assertEquals(101, bank.requestCode);

        bindCard(Robolectric.buildActivity(IncomeBankingActivity.class, bank.intent).setup().get());
        // Handing RESULT_OK back flips the button text to withdraw, and its next click opens the
        // withdraw form.
        shadowOf(income).receiveResult(bank.intent, Activity.RESULT_OK, null);
        assertEquals(income.getString(R.string.btn_withdrawal), text(income, R.id.withdrawal_txt));
        assertEquals(IncomeWithdrawActivity.class.getName(), next(income, R.id.withdrawal_btn).getComponent().getClassName());
    }

    @Test
    public void pendingOpensBankCardThenWithdrawWhenBound() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the wait screen shows the no-network message in its loading
        // view; the saved network info is restored before the next screen is built.
        shadowOf(connectivity).setActiveNetworkInfo(null); // offline the screen says so instead of loading on
        IncomeWaitActivity offline = Robolectric.buildActivity(IncomeWaitActivity.class).setup().get();
        assertEquals(app.getString(R.string.error_notnet), text(offline.loadingView, R.id.lvr_message_text));
        shadowOf(connectivity).setActiveNetworkInfo(online);

        IncomeWaitActivity wait = Robolectric.buildActivity(IncomeWaitActivity.class).setup().get();
        TestServer.idleUntil(() -> "860.00".equals(text(wait, R.id.total)));
        // 1180.00 equals the 860 balance plus the 320 already withdrawn and done.
        assertEquals("1180.00", text(wait, R.id.pending));

        // While no card is bound, the wait screen's button first opens the bank form; after the OK
        // result it goes straight on to the withdraw form without a second click.
        wait.findViewById(R.id.wait_withdrawal_btn).performClick();
        IntentForResult bank = shadowOf(wait).getNextStartedActivityForResult();
        assertEquals(IncomeBankingActivity.class.getName(), bank.intent.getComponent().getClassName());
        bindCard(Robolectric.buildActivity(IncomeBankingActivity.class, bank.intent).setup().get());
        shadowOf(wait).receiveResult(bank.intent, Activity.RESULT_OK, null);
        assertEquals(IncomeWithdrawActivity.class.getName(), shadowOf(wait).getNextStartedActivity().getComponent().getClassName());

        // A new wait screen built after binding opens the withdraw form directly.
        IncomeWaitActivity bound = Robolectric.buildActivity(IncomeWaitActivity.class).setup().get();
        assertEquals(IncomeWithdrawActivity.class.getName(), next(bound, R.id.wait_withdrawal_btn).getComponent().getClassName());
    }

    @Test
    public void historyPagesByTwentyWithDateAmountAndStatus() {
        // Twenty 1.00 withdrawals plus the three seeded ones make 23 rows, more than one page of
        // 20.
        for (int i = 0; i < 20; i++) {
            call(WithdrawRequest.create(app, ShopServer.SHOP_ID, 1.0, ""));
        }
        // Stores the token totals that the history header is expected to show.
        loadSummary();
        IncomeAlreadyActivity history = Robolectric.buildActivity(IncomeAlreadyActivity.class).setup().get();
        assertEquals(history.getString(R.string.ts_was_price_format, "20.00"), text(history, R.id.already_total));
        assertEquals(history.getString(R.string.ts_was_price_format, "320.00"), text(history, R.id.month_total));
        ListView list = history.findViewById(R.id.listView);
        // The list adapter is wrapped with header and footer views, so counts come from the
        // wrapped adapter; the first page holds 20 rows.
        TestServer.idleUntil(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 20);
        HeaderViewListAdapter wrapper = (HeaderViewListAdapter) list.getAdapter();
        // The wrapper's last position is the footer; clicking it loads the next page, which adds
        // the 3 seeded rows to make 23.
        wrapper.getView(wrapper.getCount() - 1, null, list).performClick();
        TestServer.idleUntil(() -> wrapper.getWrappedAdapter().getCount() == 23);

        // Newest first: row 0 is one of the new 1.00 requests, still pending, and rows 20 and 21
        // are the seeded 120 done and 50 not done.
        Object[][] rows = {
                {0, "1.00", R.string.text_withdrawal_pending},
                {20, "120.00", R.string.text_withdrawal_completed},
                {21, "50.00", R.string.text_withdrawal_un_completed},
        };
        for (Object[] r : rows) {
            View row = wrapper.getWrappedAdapter().getView((Integer) r[0], null, list);
            assertEquals(history.getString(R.string.ts_was_price_format, r[1]), text(row, R.id.middle_text));
            assertEquals(history.getString((Integer) r[2]), text(row, R.id.bottom_text));
        }
        View first = wrapper.getWrappedAdapter().getView(0, null, list);
        // The newest row's date is today, in the format DateUtils gives.
        assertEquals(DateUtils.formatDate(System.currentTimeMillis()), text(first, R.id.top_text));
    }

    @Test
    public void withdrawChecksAmountThenMovesBalanceToHistory() {
        loadSummary();
        IncomeWithdrawActivity withdraw = Robolectric.buildActivity(IncomeWithdrawActivity.class).setup().get();
        EditText amount = withdraw.findViewById(R.id.amount_input);
        // abc and 0 are refused as invalid, and 860.00001 just exceeds the 860 balance; each input
        // is passed as the assertion message.
        String[][] refused = {{"abc", "invalid"}, {"0", "invalid"}, {"860.00001", "excessive"}};
        for (String[] c : refused) {
            // Resetting toasts makes each case depend only on its own click.
            ShadowToast.reset();
            amount.setText(c[0]);
            withdraw.findViewById(R.id.submit_button).performClick();
            assertEquals(c[0], withdraw.getString(c[1].equals("invalid") ? R.string.toast_invalid_withdraw_amount
                    : R.string.toast_excessive_withdraw_amount), ShadowToast.getTextOfLatestToast());
        }
        // A valid 50.1 with a remark succeeds and finishes the screen; the total then reads 860 -
        // 50.1 = 809.90, and the token's total outing holds 50.1.
        amount.setText("50.1");
        ((EditText) withdraw.findViewById(R.id.remark_input)).setText("rent");
        withdraw.findViewById(R.id.submit_button).performClick();
        TestServer.idleUntil(withdraw::isFinishing);
        assertEquals(withdraw.getString(R.string.toast_withdraw_success), ShadowToast.getTextOfLatestToast());

        IncomeWaitActivity wait = Robolectric.buildActivity(IncomeWaitActivity.class).setup().get();
        TestServer.idleUntil(() -> "809.90".equals(text(wait, R.id.total)));
        assertEquals(50.1, AccountManager.getInstance().getToken().getTotalOuting(), 0.0001);
    }

    @Test
    public void bankFormChecksFieldsInOrderAndBindsCard() {
        IncomeBankingActivity banking = Robolectric.buildActivity(IncomeBankingActivity.class).setup().get();
        // Waits until the four banks have loaded before the picker is used.
        TestServer.idleUntil(() -> banking.banks.size() == 4);
        // Each commit is refused with the hint for the first empty field, in the order name,
        // account, bank, phone; the step then fills that field, so the next commit reports the
        // next hint.
        Object[][] steps = {
                {R.id.name_edit, "Chen Wei", R.string.hit_banking_fullname},
                {R.id.account_edit, "110101199001011234", R.string.hit_banking_account},
                {null, null, R.string.hit_banking_bank},
                {R.id.phone_edit, "6222000011112222", R.string.hit_banking_phone},
        };
        for (Object[] step : steps) {
            banking.findViewById(R.id.banking_commit_btn).performClick();
            assertEquals(banking.getString((Integer) step[2]), ShadowToast.getTextOfLatestToast());
            if (step[0] != null) {
                ((EditText) banking.findViewById((Integer) step[0])).setText((String) step[1]);
            } else {
                // The bank is chosen in its dialog rather than typed; row 1 is Farmers Bank.
                pickBank(banking, 1);
            }
        }
        assertEquals("Farmers Bank", text(banking, R.id.bank_spinner));
        // With all four fields filled, commit binds the card, returns OK, sets the token's binding
        // flag to 1, and a fresh login reports the card as bound.
        banking.findViewById(R.id.banking_commit_btn).performClick();
        TestServer.idleUntil(banking::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(banking).getResultCode());
        assertEquals(banking.getString(R.string.toast_banking_bound), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AccountManager.getInstance().getToken().getBindingCard());
        assertTrue(((ShopInfoParser) login().data).bindingCard);
    }

    /**
     * Fills every field, picks the first bank and commits, then waits for the form to finish so
     * the caller can hand back its result.
     */
    private void bindCard(IncomeBankingActivity banking) {
        TestServer.idleUntil(() -> banking.banks.size() > 0);
        ((EditText) banking.findViewById(R.id.name_edit)).setText("Chen Wei");
        ((EditText) banking.findViewById(R.id.account_edit)).setText("110101199001011234");
        ((EditText) banking.findViewById(R.id.phone_edit)).setText("6222000011112222");
        pickBank(banking, 0);
        banking.findViewById(R.id.banking_commit_btn).performClick();
        TestServer.idleUntil(banking::isFinishing);
    }

    /**
     * The dialog's list carries header rows, so the position is shifted by the header count to
     * reach the bank at that index; picking one closes the dialog.
     */
    private static void pickBank(IncomeBankingActivity banking, int position) {
        banking.findViewById(R.id.bank_spinner).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.listView);
        list.getAdapter().getView(position + ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount(), null, list)
                .performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Opens the summary and waits until both its total view and the stored token's total out are
     * set, so later screens find the totals.
     */
    private void loadSummary() {
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        TestServer.idleUntil(() -> text(income, R.id.total).length() > 0 && AccountPrefs.loadToken(app).getTotalOut() > 0);
    }

    /**
     * Clicks the view and returns the intent it started, or null if it started none.
     */
    private static Intent next(Activity from, int id) {
        from.findViewById(id).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * A fresh login returns the shop info from the server, including whether a card is bound.
     */
    private ProtocolResult login() {
        return call(LoginRequest.create(app, ShopServer.USERNAME, ShopServer.PASSWORD));
    }

}
