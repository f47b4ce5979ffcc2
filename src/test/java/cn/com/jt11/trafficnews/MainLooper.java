/*
 * Test helper that polls a condition. Each round runs every task queued on the Robolectric main
 * looper, so posted callbacks fire, then sleeps 10 ms so worker threads can move on. It fails with
 * an AssertionError after 10 s.
 */
package cn.com.jt11.trafficnews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until what a test waits for has happened, for at most ten seconds.
 */
public final class MainLooper {

    public static void until(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // The condition is checked first, so one that is already true returns without running the
        // looper.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
