/*
 * Shared test support: one ShopServer started when the class loads, on the port taken from the
 * daybyday.server property, plus reset, a login for the seed account, a wait that pumps the main
 * looper, and view look-ups for the list screens. Tests call reset in their setup, then drive
 * screens and wait with idleUntil until server replies have reached the views. call sends a
 * request the way the app does and insists on success, and login builds on it to leave the app
 * logged in without going through any screen.
 */
package com.meltetec.daybyday;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltetec.daybyday.abs.ListItemAdapter;

import com.meltetec.daybyday.account.entity.AccountToken;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.AccountPrefs;
import com.meltetec.daybyday.api.request.LoginRequest;
import com.meltetec.daybyday.api.response.ShopInfoParser;
import com.meltetec.daybyday.lib.protocol.BaseRequest;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.ShopServer;

/**
 * The shop server stand-in for the tests, started once on the port that the build gave the app's server
 * setting (system property daybyday.server = 127.0.0.1:port), the seed account's login, the main-looper
 * wait the screens need, and the look-ups the list screens' tests share.
 */
public final class TestServer {

    /**
     * Started by the static initializer, so a failure surfaces as an error on the first use of
     * this class, and later uses fail as well.
     */
    public static final ShopServer SERVER = start();

    private static ShopServer start() {
        String server = System.getProperty("daybyday.server");
        try {
            return ShopServer.start(Integer.parseInt(server.substring(server.lastIndexOf(':') + 1)));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server on " + server, e);
        }
    }

    /** Back to the seed before each test, logged out, with the device's storage mounted. */
    public static void reset() {
        // The server goes back to its seed data first, then the in-memory token is cleared, so
        // each test starts logged out.
        SERVER.reset();
        AccountManager.getInstance().setToken(null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Logs the seed account in through the login request and saves it as the login screen does. */
    public static void login() {
        Context app = RuntimeEnvironment.getApplication();
        // call asserts success, so a failed login stops the test here instead of saving a bad
        // token.
        ProtocolResult login = call(LoginRequest.create(app, ShopServer.USERNAME, ShopServer.PASSWORD));
        AccountToken token = AccountToken.fromShopInfo((ShopInfoParser) login.data);
        // The token is saved both in the preferences and in AccountManager, so code reading either
        // one sees the login.
        AccountPrefs.saveToken(app, token);
        AccountManager.getInstance().saveLogin(app, token);
    }

    /** Sends a request through the app's own path and returns its result, which must be a success. */
    public static ProtocolResult call(BaseRequest request) {
        // One-element arrays let the callback lambda write results; a status of -1 means the
        // callback has not run yet.
        ProtocolResult[] out = new ProtocolResult[1];
        int[] status = {-1};
        request.request((id, result) -> {
            status[0] = id;
            out[0] = result;
        });
        // The callback's id must be 0 and the result code SUCCESS, and the server's message is
        // used as the failure text.
        idleUntil(() -> status[0] >= 0);
        assertEquals(0, status[0]);
        assertEquals(out[0].message, ProtocolResult.SUCCESS, out[0].code);
        return out[0];
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, because replies come from the server
        // while real time passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so a condition that already holds still lets
            // pending work run once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                // The 20 ms sleep gives the server time to answer between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Fails with a cast or null pointer error if the id is not a TextView on this activity.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The pager's fragment of the given class, once it has been added. */
    public static Fragment fragment(FragmentActivity activity, Class<?> type) {
        // Returns the first match in the fragment manager's order, or null if none has been added.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    public static ListAdapter adapter(ListView list) {
        // Only works when the list's adapter is wrapped for header or footer views; the rows are
        // in the wrapped adapter.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The rows a pager tab's list holds; none while the tab has no view yet. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(FragmentActivity activity, Class<?> tab) {
        Fragment f = fragment(activity, tab);
        if (f == null || f.getView() == null) {
            return Collections.emptyList();
        }
        // The tab's view must contain a ListView with id listView backed by a ListItemAdapter.
        return ((ListItemAdapter) adapter((ListView) f.getView().findViewById(R.id.listView))).getItems();
    }

    /** Pulls a list down past its refresh threshold, with a layout pass before the release. */
    public static void pullDown(ListView list) {
        long t = SystemClock.uptimeMillis();
        // Every event carries the same time t; the pull goes from y 0 to y 1000.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        // The 100 ms idle lets a layout pass run before the release, so the release is handled as
        // a pull past the threshold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000, 0));
    }
}
