/*
 * Lets work posted to the paused main looper run while a test waits. until idles the looper and
 * polls for posts from other threads until a condition holds. settle uses until to wait out every
 * call of the app's shared OkHttp client.
 */
package com.lanrelio.microschool.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrelio.microschool.http.ServiceGenerator;

import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Drives the main looper (PAUSED mode) while the stand-in server's answers arrive: Retrofit posts its callbacks
 * to the main looper, which runs them only when the test, the main thread, lets it.
 */
public final class Loop {

    private Loop() {
    }

    /** Runs the main looper until condition holds; fails after 10 s. */
    public static void until(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // The deadline is in wall-clock time. idle() never moves the virtual clock, so delayed
        // posts are not run here.
        long deadline = System.currentTimeMillis() + 10_000;
        main.idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            // poll waits up to 50 ms for a message posted from another thread, such as a network
            // callback, and idle then runs it.
            main.poll(50);
            main.idle();
        }
    }

    /** Runs the main looper until the app's HTTP client has no call left and their callbacks have run. */
    public static void settle() {
        try {
            // CLIENT is a private static field, hence the reflection and get(null).
            Field field = ServiceGenerator.class.getDeclaredField("CLIENT");
            field.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) field.get(null)).dispatcher();
            until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            // A call leaves the dispatcher's counts only after its callback was handed to the main
            // looper, so one more idle runs that last callback.
            until(() -> true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
