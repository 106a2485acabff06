/*
 * Checks the launch screen's countdown. tick advances the paused main looper one second at a time,
 * and after each step the test reads the label text and the next started activity. The second test
 * taps the label at once, then runs three more seconds to show the home screen is started only by
 * that tap.
 */
package com.lanrelio.microschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanrelio.microschool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LunchActivityTest {

    @Test
    public void countdownShowsTheSecondsThenOpensHome() {
        LunchActivity activity = Robolectric.buildActivity(LunchActivity.class).setup().get();
        TextView label = activity.findViewById(R.id.tv_time);

        // After one simulated second the label reads 2S, so the count starts at 3, and no screen
        // has been started yet.
        tick();
        assertEquals("2S 跳过", label.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        tick();
        assertEquals("1S 跳过", label.getText().toString());
        tick();
        // The third second brings the count to zero, so the home screen is started and the launch
        // screen finishes itself.
        assertHome(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheLabelOpensHomeAtOnceAndOnceOnly() {
        LunchActivity activity = Robolectric.buildActivity(LunchActivity.class).setup().get();

        activity.findViewById(R.id.tv_time).performClick();
        assertHome(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // If the countdown were still running, these three seconds would reach zero again; the
        // null below shows no second start happens after the tap.
        tick();
        tick();
        tick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void tick() {
        // idleFor moves the main looper's clock forward by the given span and runs every message
        // that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void assertHome(Intent intent) {
        assertEquals(HomePageActivity.class.getName(), intent.getComponent().getClassName());
    }
}
