/*
 * Reads list rows for assertions. row waits through Loop until the RecyclerView has a holder for a
 * position, and text reads a TextView within it. settle advances the virtual clock instead.
 */
package com.lanrelio.microschool.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** The rows of a list as the screen lays them out. */
public final class Rows {

    private Rows() {
    }

    /** Lets delayed posts (the adapter's full-page check, a layout frame) run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static View row(RecyclerView list, int position) {
        // Only laid-out rows have holders, so a position that is never on screen fails after
        // Loop's 10 s.
        Loop.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
