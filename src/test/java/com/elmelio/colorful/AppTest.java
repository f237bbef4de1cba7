/*
 * Shared base for tests that talk to the local server. A @Before method starts the server for
 * every test, and waitFor lets those tests poll for results that arrive through the main looper.
 */
package com.elmelio.colorful;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;

import stubs.StubServer;

/** Base of the tests that reach the stand-in server: starts it, and waits for the app's background work. */
public abstract class AppTest {

    /** After Robolectric's set-up has put Conscrypt first, so the server's TLS is the app's client's too. */
    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /** Runs the main looper, as a user would wait, until the condition holds or ten seconds pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // idle() runs only the main-looper tasks already due; the 20 ms sleep then gives
            // worker threads time to post their results. Returns true at the first check that
            // holds. Returns false after 10 s of real time, or on interrupt with the interrupt
            // flag restored.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
