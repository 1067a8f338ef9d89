package com.meltetec.daybyday;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubs.ShopServer;

/**
 * The shop server stand-in for the tests, started once on the port that the build gave the app's server
 * setting (system property daybyday.server = 127.0.0.1:port), and the main-looper wait the screens need.
 */
public final class TestServer {

    public static final ShopServer SERVER = start();

    private static ShopServer start() {
        String server = System.getProperty("daybyday.server");
        try {
            return ShopServer.start(Integer.parseInt(server.substring(server.lastIndexOf(':') + 1)));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server on " + server, e);
        }
    }

    /** Back to the seed before each test. */
    public static void reset() {
        SERVER.reset();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
