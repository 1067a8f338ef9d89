package com.meltetec.daybyday.activity;

import static com.meltetec.daybyday.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltetec.daybyday.AppContext;
import com.meltetec.daybyday.R;
import com.meltetec.daybyday.TestServer;
import com.meltetec.daybyday.account.UserLoginActivity;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.AccountPrefs;
import com.meltetec.daybyday.lib.network.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.ShopServer;

/** Settings, password, messages, about and logout against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void setUp() {
        TestServer.reset();
        assertTrue(login(ShopServer.PASSWORD));
    }

    /** Logs in through the login screen; true when it finished with the account saved. */
    private static boolean login(String password) {
        ShadowToast.reset();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(ShopServer.USERNAME);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.action_dologin).performClick();
        TestServer.idleUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing() && AccountPrefs.loadToken(login).getShopId() == ShopServer.SHOP_ID;
    }

    private static <T extends Activity> T click(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void settingsOpensItsScreensAndChecksForUpdate() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(AppContext.isDebug() ? View.VISIBLE : View.GONE,
                settings.findViewById(R.id.debug_text).getVisibility());
        click(settings, R.id.change_password, SettingPwdActivity.class);
        click(settings, R.id.change_messages, SettingMessageActivity.class);
        click(settings, R.id.about_app, AboutActivity.class);

        ShadowToast.reset();
        settings.findViewById(R.id.check_update).performClick();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(settings.getString(R.string.toast_update_is_latest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordFormChecksFieldsThenChangesPassword() {
        SettingPwdActivity pwd = Robolectric.buildActivity(SettingPwdActivity.class).setup().get();
        EditText old = pwd.findViewById(R.id.old_pwd);
        EditText neu = pwd.findViewById(R.id.new_pwd);
        EditText confirm = pwd.findViewById(R.id.confirm_pwd);
        Object[][] steps = {
                {old, "", R.string.please_input_old_pwd, old},
                {old, ShopServer.PASSWORD, R.string.please_input_new_pwd, neu},
                {neu, "new5678", R.string.please_input_confirm_pwd, confirm},
                {confirm, "new5679", R.string.please_confirm_pwd_correct, confirm},
        };
        for (Object[] step : steps) {
            ((EditText) step[0]).setText((String) step[1]);
            pwd.findViewById(R.id.save_button).performClick();
            assertEquals(pwd.getString((Integer) step[2]), ShadowToast.getTextOfLatestToast());
            assertTrue(((View) step[3]).hasFocus());
        }

        old.setText("wrong");
        confirm.setText("new5678");
        ShadowToast.reset();
        pwd.findViewById(R.id.save_button).performClick();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(pwd.isFinishing());

        old.setText(ShopServer.PASSWORD);
        pwd.findViewById(R.id.save_button).performClick();
        TestServer.idleUntil(pwd::isFinishing);
        assertFalse(login(ShopServer.PASSWORD));
        assertTrue(login("new5678"));
    }

    @Test
    public void messagesListNewestFirstAndOpenDetail() {
        SettingMessageActivity messages = Robolectric.buildActivity(SettingMessageActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.listView);
        TestServer.idleUntil(() -> list.getVisibility() == View.VISIBLE);
        HeaderViewListAdapter wrapper = (HeaderViewListAdapter) list.getAdapter();
        assertEquals(3, wrapper.getWrappedAdapter().getCount());
        // a page shorter than 20 leaves load-more off
        assertFalse(wrapper.getView(wrapper.getCount() - 1, null, list).hasOnClickListeners());

        View row = wrapper.getWrappedAdapter().getView(0, null, list);
        assertEquals("Renewal reminder", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Intent next = shadowOf(messages).getNextStartedActivity();
        long time = Long.parseLong(next.getStringExtra("time"));
        SettingMessageDetailActivity detail =
                Robolectric.buildActivity(SettingMessageDetailActivity.class, next).setup().get();
        assertEquals("Renewal reminder", text(detail, R.id.title));
        assertEquals("Renew your shop before it expires to keep it online.", text(detail, R.id.content).trim());
        assertEquals(DateUtils.formatDateTime(time), text(detail, R.id.time));
        assertEquals(DateUtils.formatDateTime(time), ((TextView) row.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void listFirstLoadErrorShowsTheServersMessage() {
        AccountManager.getInstance().getToken().setShopId(ShopServer.SHOP_ID + 1);
        SettingMessageActivity messages = Robolectric.buildActivity(SettingMessageActivity.class).setup().get();
        TextView message = messages.findViewById(R.id.lvr_message_text);
        TestServer.idleUntil(() -> "Unknown shop".equals(message.getText().toString()));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.lvr_message).getVisibility());
        assertEquals(View.GONE, messages.findViewById(R.id.lvr_empty).getVisibility());
    }

    @Test
    public void aboutShowsManifestVersionName() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.format_version, "1.0"), text(about, R.id.version));
    }

    @Test
    public void logoutClearsAccountAndClosesOpenScreens() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        TestServer.idleUntil(() -> settings.isFinishing() && about.isFinishing());
        assertEquals(0, AccountPrefs.loadToken(RuntimeEnvironment.getApplication()).getShopId());
        assertFalse(AccountManager.getInstance().isLoggedIn(settings));
        assertEquals(settings.getString(R.string.toast_logout), ShadowToast.getTextOfLatestToast());
    }
}
