/*
 * Tests the login flow: setUp asks for a login from a plain host activity, follows the
 * AssistActivity intent and then the UserLoginActivity intent it starts, and builds each by hand.
 * The listener writes each callback into events, so a test sees exactly which callback fired and
 * how many times. submit fills in and sends the form, then waits for either a finished screen or a
 * toast. Since Robolectric does not deliver activity results by itself, returnResult passes the
 * login screen's result back to the helper.
 */
package com.meltetec.daybyday.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.TestServer;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.LoginRequestListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.ShopServer;

/** The login job: startLogin → AssistActivity → UserLoginActivity → server → the caller's listener. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * One login gives "success;"; a callback fired twice would read "success;success;".
     */
    private final StringBuilder events = new StringBuilder();
    /**
     * The controller is kept so a test can recreate the helper activity.
     */
    private ActivityController<AssistActivity> assistController;
    private AssistActivity assist;
    private UserLoginActivity login;
    private Intent loginIntent;

    @Before
    public void setUp() {
        TestServer.reset();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.getAssistant().startLogin(host, new LoginRequestListener() {
            public void onLoginSuccess() { events.append("success;"); }
            public void onLoginCancel() { events.append("cancel;"); }
        });
        // The host's first start must be AssistActivity, or the flow under test never begins.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AssistActivity.class.getName(), next.getComponent().getClassName());
        assistController = Robolectric.buildActivity(AssistActivity.class, next).setup();
        assist = assistController.get();
        loginIntent = shadowOf(assist).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        login = Robolectric.buildActivity(UserLoginActivity.class, loginIntent).setup().get();
    }

    private void submit(String password) {
        // Clears earlier toasts so the wait below can only end on this submit's own toast.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.username)).setText(ShopServer.USERNAME);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.action_dologin).performClick();
        // A successful login finishes the screen, and a refused one leaves a toast instead.
        TestServer.idleUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    /** Hands the login screen's result back to AssistActivity, as the system does. */
    private void returnResult() {
        ShadowActivity shadow = shadowOf(login);
        shadowOf(assist).receiveResult(loginIntent, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void wrongPasswordStaysThenRightPasswordLogsInAndIsSaved() {
        submit("wrong");
        assertFalse(login.isFinishing());
        // A wrong password keeps the screen open and shows the server's refusal as a toast.
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());

        submit(ShopServer.PASSWORD);
        assertTrue(login.isFinishing());
        // RESULT_OK is what AssistActivity turns into onLoginSuccess.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        returnResult();
        assertEquals("success;", events.toString());
        assertTrue(assist.isFinishing());

        // With the in-memory token cleared, the login must still be found with the seed shop id,
        // so it was saved to storage.
        AccountManager.getInstance().setToken(null);
        assertTrue(AccountManager.getInstance().isLoggedIn(login));
        assertEquals(ShopServer.SHOP_ID, AccountManager.getInstance().getShopId(login));
    }

    @Test
    public void loginReachesTheCallerAfterTheHelperIsRecreated() {
        // Recreating the helper while the login screen is open must not lose the caller's
        // listener.
        assist = assistController.recreate().get();
        assertFalse(assist.isFinishing());
        assertNull(shadowOf(assist).getNextStartedActivity()); // the login screen is still open
        // The result then goes to the recreated helper, and the original listener must still get
        // exactly one success.
        submit(ShopServer.PASSWORD);
        returnResult();
        assertEquals("success;", events.toString());
    }

    @Test
    public void backCancelsTheLogin() {
        // Back finishes the login screen without sending a login request.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        returnResult();
        assertEquals("cancel;", events.toString());
        // After a cancel nothing is saved, so the app stays logged out.
        assertFalse(AccountManager.getInstance().isLoggedIn(login));
    }
}
