/*
 * Robolectric tests for the splash screen's login hand-off, the home screen's data and buttons,
 * navigation broadcasts and the app's self-update, each run against the shared ShopServer after
 * TestServer.reset. No real activity stack runs: each step waits for the next intent the app
 * starts, builds that activity from it by hand, and answers any login through answerLogin.
 * nextStarted, awaitDialog and TestServer.idleUntil pump the main looper until the expected effect
 * appears, so a test fails after ten seconds rather than hanging. The update tests share one
 * package from newerApk and check it byte for byte in assertInstaller.
 */
package com.meltetec.daybyday;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltetec.daybyday.account.AssistActivity;
import com.meltetec.daybyday.account.UserLoginActivity;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.account.utils.LoginRequestListener;
import com.meltetec.daybyday.activity.GoodsIndexActivity;
import com.meltetec.daybyday.activity.IncomeActivity;
import com.meltetec.daybyday.activity.MarketingRecommendIndexActivity;
import com.meltetec.daybyday.activity.MyShopActivity;
import com.meltetec.daybyday.activity.MyShopInfoActivity;
import com.meltetec.daybyday.activity.OrderIndexActivity;
import com.meltetec.daybyday.activity.SettingActivity;
import com.meltetec.daybyday.activity.SettingMessageActivity;
import com.meltetec.daybyday.download.DownloadListener;
import com.meltetec.daybyday.download.DownloadTask;
import com.meltetec.daybyday.download.UpdateManager;
import com.meltetec.daybyday.update.dialog.DownloadProgressDialog;
import com.meltetec.daybyday.update.dialog.UpdateConfirmDialog;
import com.meltetec.daybyday.view.dialog.TwoButtonDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubs.ShopServer;

/** Start, home, navigation and self-update, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Static, so the package file is read once per test run and shared; newerApk must fill it
     * before assertInstaller compares against it.
     */
    private static byte[] apk;
    private Application app;

    @Before
    public void setUp() {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
        // Gives the external storage directory fixed statistics of 100000 blocks with 50000 free
        // and 50000 available, so free-space queries there get non-zero answers.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    @Test
    public void splashAsksForLoginThenOpensHome() {
        // First run: the login is cancelled, so the splash must finish and start nothing else.
        LoadingActivity cancelled = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        answerLogin(false);
        assertTrue(cancelled.isFinishing());
        // Three seconds of looper time pass, long enough for any delayed start, and still no
        // screen may start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).peekNextStartedActivity());

        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        answerLogin(true);
        // At 1.5 s of looper time the home must not be started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(app).peekNextStartedActivity()); // the splash's minimum time
        // nextStarted moves the clock on in 200 ms steps until the home is started.
        assertStarted(MainActivity.class, nextStarted());
        assertTrue(splash.isFinishing());

        // With the in-memory token cleared, the next assertion shows the splash goes to the home
        // with no login request in between.
        AccountManager.getInstance().setToken(null); // a new process: the saved login goes straight on
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertStarted(MainActivity.class, nextStarted());
    }

    @Test
    public void homeShowsShopAndOpensEachScreen() {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        TextView income = home.findViewById(R.id.text_income);
        // The shop data comes from the server asynchronously, so the test waits for the formatted
        // income line rather than reading it at once.
        TestServer.idleUntil(() -> "Got 178.20 yuan today".equals(income.getText().toString()));
        // Spans are searched over 0 to 99, which covers the whole line, and exactly three text
        // appearance spans must style it.
        assertEquals(3, ((Spanned) income.getText()).getSpans(0, 99, TextAppearanceSpan.class).length);
        assertEquals("2", ((TextView) home.findViewById(R.id.text_new_order)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.text_waiting_order)).getText().toString());
        assertEquals("Day by Day Fresh", ((TextView) home.findViewById(R.id.text_titile)).getText().toString());

        // buttons and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] buttons = { R.id.btn_index_title, R.id.btn_index_goods, R.id.btn_index_order, R.id.btn_index_income,
                R.id.btn_index_share, R.id.btn_index_settings, R.id.btn_notification, R.id.img_avatar };
        Class<?>[] screens = { MyShopActivity.class, GoodsIndexActivity.class, OrderIndexActivity.class,
                IncomeActivity.class, MarketingRecommendIndexActivity.class, SettingActivity.class,
                SettingMessageActivity.class, MyShopInfoActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes the intent, so each round sees only the intent
            // started by its own click.
            assertStarted(screens[i], shadowOf(app).getNextStartedActivity());
        }

        // The first Back only shows the quit toast; a second Back finishes the home.
        home.onBackPressed();
        assertEquals(app.getString(R.string.toast_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // Logging out must ask for a login again, and a successful answer restarts at the splash.
        AccountManager.getInstance().logout(home);
        answerLogin(true);
        assertStarted(LoadingActivity.class, nextStarted());
        // The home is taken through pause, stop and destroy at the end of the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void navigationGoesThroughSplashUntilHomeIsUp() {
        login();
        Bundle bundle = new Bundle();
        bundle.putInt("UI", 1);
        bundle.putString("from", "push");
        // The navigation broadcast is limited to the app's package and carries a bundle with UI 1
        // and from "push".
        Intent navigation = new Intent("com.meltetec.daybyday.intent.navigation").setPackage(app.getPackageName())
                .putExtra("bundle", bundle);
        app.sendBroadcast(navigation);
        Intent splash = nextStarted();
        assertStarted(LoadingActivity.class, splash);
        // Every bit of the mask 0x34000000 must be set on the intent that starts the splash.
        assertEquals(0x34000000, splash.getFlags() & 0x34000000);

        // Building the splash from that intent must start the home with the bundle's extras.
        Robolectric.buildActivity(LoadingActivity.class, splash).setup();
        Intent target = nextStarted(); // the bundle's screen, after the home
        assertStarted(MainActivity.class, target);
        assertEquals("push", target.getStringExtra("from"));
        // The next started intent carries no "from" extra.
        assertNull(shadowOf(app).getNextStartedActivity().getStringExtra("from"));

        // Once the home is running, the same broadcast goes straight to MainActivity with the
        // bundle, skipping the splash.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, target).setup();
        app.sendBroadcast(navigation);
        target = nextStarted();
        assertStarted(MainActivity.class, target);
        assertEquals("push", target.getStringExtra("from"));
        home.pause().stop().destroy();

        Intent notification = new Intent("com.meltetec.daybyday.intent.notification").setPackage(app.getPackageName());
        // Exactly one receiver in the package must be registered for the notification action.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(notification, 0).size());
    }

    @Test
    public void optionalUpdateIsOfferedOnceADay() throws Exception {
        // The server offers the newer package with the flag set false here, while the forced tests
        // set it true.
        TestServer.SERVER.setUpgrade(2, false, newerApk());
        Robolectric.buildActivity(LoadingActivity.class).setup();
        UpdateConfirmDialog offer = (UpdateConfirmDialog) awaitDialog(UpdateConfirmDialog.class);
        offer.findViewById(R.id.negative_button).performClick();
        // Cancelling the offer must not block the start: the login request follows.
        assertStarted(AssistActivity.class, nextStarted()); // cancel goes on to the login

        // A second splash must go straight to the login, and the latest dialog is still the first
        // offer, so no new offer was shown.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertStarted(AssistActivity.class, nextStarted());
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void optionalUpdateDownloadsThenOffersTheDownloadedPackage() throws Exception {
        TestServer.SERVER.setUpgrade(2, false, newerApk());
        login();
        // The update check starts from the settings screen, and the download begins once the offer
        // is accepted.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.check_update).performClick();
        awaitDialog(UpdateConfirmDialog.class).findViewById(R.id.positive_button).performClick();
        // The path for the flag false must hold the full package when the installer is started.
        assertInstaller(UpdateManager.getApkPath(app, false), nextStarted());

        // On the next start the splash finds the downloaded package and offers it through a
        // two-button dialog instead of downloading again.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Dialog offer = awaitDialog(TwoButtonDialog.class);
        offer.findViewById(R.id.btn_yes).performClick();
        assertInstaller(UpdateManager.getApkPath(app, false), nextStarted());
        // After the installer, the splash continues to the home, since the login was saved by
        // login.
        assertStarted(MainActivity.class, nextStarted());
    }

    @Test
    public void forcedUpdateDownloadsWithProgressAndInstalls() throws Exception {
        TestServer.SERVER.setUpgrade(2, true, newerApk());
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Dialog dialog = awaitDialog(DownloadProgressDialog.class);
        // Before the download the dialog shows its confirm button and hides the progress bar.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.positive_button).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.progress_bar).getVisibility());
        dialog.findViewById(R.id.positive_button).performClick();
        assertInstaller(UpdateManager.getApkPath(app, true), nextStarted());
        // Idling the looper delivers the remaining progress updates, so the text can read 100%.
        shadowOf(getMainLooper()).idle();
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.progress_text)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_button).getVisibility());
    }

    @Test
    public void downloadResumesFromPartialFile() throws Exception {
        TestServer.SERVER.setUpgrade(2, true, newerApk());
        // The partial file is written at the path for downloads started with the flag true.
        String cache = UpdateManager.getInternalApkPath(app);
        // For a 1001-byte package this writes 501 bytes; the task keeps 500 and asks for the rest
        // from byte 500.
        Files.write(new File(cache).toPath(), Arrays.copyOf(apk, apk.length / 2 + 1)); // the task drops the last byte
        // An array so the anonymous listener can write to it; -1 means no progress has been
        // reported yet.
        long[] firstProgress = {-1};
        // The URL is built from the daybyday.server property, which holds host and port.
        DownloadTask task = new DownloadTask(app, "http://" + System.getProperty("daybyday.server")
                + "/files/daybyday-2.apk", cache, true);
        task.setListener(new DownloadListener() {
            public void onPreDownload() {
            }

            public void onProgress(long curr, long max) {
                if (firstProgress[0] < 0) {
                    firstProgress[0] = curr;
                }
            }

            public void onSuccess() {
            }

            public void onFail() {
            }

            public void onFinish() {
            }
        });
        task.start();
        // The resumed file must equal the whole package byte for byte, which shows the second half
        // was appended in the right place.
        assertInstaller(UpdateManager.getApkPath(app, true), nextStarted());
        assertEquals(apk.length / 2, firstProgress[0]); // asked for the rest only
    }

    private void login() {
        // A plain Activity asks for the login, so the login does not depend on any of the app's
        // screens.
        Activity asker = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.getAssistant().startLogin(asker, new LoginRequestListener() {
            public void onLoginSuccess() {
            }

            public void onLoginCancel() {
            }
        });
        answerLogin(true);
    }

    /** Answers the login the program asked for (AssistActivity, then the login screen): the seed account, or Back. */
    private void answerLogin(boolean login) {
        // The helper activity's intent must be the next one started; any other screen here fails
        // the test.
        Intent assist = nextStarted();
        assertStarted(AssistActivity.class, assist);
        AssistActivity assistActivity = Robolectric.buildActivity(AssistActivity.class, assist).setup().get();
        // AssistActivity starts the login screen for a result; that request is kept so the result
        // can be handed back.
        ShadowActivity.IntentForResult forResult = shadowOf(assistActivity).getNextStartedActivityForResult();
        // Consumes the same start from the application's record, so later nextStarted calls do not
        // see it again.
        assertStarted(UserLoginActivity.class, shadowOf(app).getNextStartedActivity());
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, forResult.intent).setup().get();
        if (login) {
            ((EditText) screen.findViewById(R.id.username)).setText(ShopServer.USERNAME);
            ((EditText) screen.findViewById(R.id.password)).setText(ShopServer.PASSWORD);
            screen.findViewById(R.id.action_dologin).performClick();
        } else {
            screen.onBackPressed();
        }
        // Waits until the login screen finishes, whether through a server reply or through Back.
        TestServer.idleUntil(screen::isFinishing);
        // Robolectric does not deliver the result by itself, so the login screen's code and intent
        // are passed to the helper by hand.
        shadowOf(assistActivity).receiveResult(forResult.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    /** The next activity the app starts, letting the main looper's clock run (the splash's minimum time). */
    private Intent nextStarted() {
        // Each poll moves the looper clock 200 ms, so delayed starts fire; peek leaves the intent
        // in place until it is taken below.
        TestServer.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        return shadowOf(app).getNextStartedActivity();
    }

    private static Dialog awaitDialog(Class<?> type) {
        // The wait needs both the type and isShowing, because a dialog of another type or one
        // already dismissed can still be the latest.
        TestServer.idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        // Intents carry the component as a class name, so names are compared rather than classes.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Checks that an installer intent is a view of the package MIME type on this path and that the
     * file there matches the cached package.
     */
    private void assertInstaller(String path, Intent intent) throws Exception {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(path, intent.getData().getPath());
        assertTrue(Arrays.equals(apk, Files.readAllBytes(new File(path).toPath())));
    }

    /** The update package: the app's manifest packed by aapt with a higher version code (the build makes it). */
    private static byte[] newerApk() throws Exception {
        // Read lazily from the path in the daybyday.updateApk property, then reused by every later
        // call.
        if (apk == null) {
            apk = Files.readAllBytes(new File(System.getProperty("daybyday.updateApk")).toPath());
        }
        return apk;
    }
}
