/*
 * Drives the app from its launcher activity under Robolectric and prints the visible texts of each
 * screen it reaches, as a walk-through rather than a check, since nothing is asserted. start opens
 * the launch intent, then repeatedly advances the main looper's clock and opens whatever activity
 * the app asked to start next. It stops at the login screen or after a hundred rounds. open builds
 * each activity from its intent, and show walks the view tree to print it.
 */
package com.meltetec.daybyday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltetec.daybyday.account.UserLoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The README's start (not one of the tests): the app under Robolectric, its host here, against the stand-in
 * server. It launches the manifest's launcher activity, runs the main looper, starts each screen the app asks
 * for, and prints what each screen shows, until the login screen waits for its user.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server on 127.0.0.1:" + TestServer.SERVER.port());
        Context app = RuntimeEnvironment.getApplication();
        // Storage is marked mounted before the first screen is built, so every screen starts with
        // external storage reported as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        // At most 100 rounds of 100 ms each, which is ten seconds of looper time, so a flow that
        // never reaches the login screen still ends.
        for (int i = 0; i < 100 && !(screen instanceof UserLoginActivity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity consumes the intent, so each started screen is opened only
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The intent must name its component; the class is loaded by that name so Robolectric can
        // build it with this intent as its starting intent.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        show(screen);
        return screen;
    }

    private static void show(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped with its whole subtree, so only what a user could
        // see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so an empty input field prints its prompt
            // instead of nothing.
            texts.append(" [").append(text.getText().length() > 0 ? text.getText() : text.getHint()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
