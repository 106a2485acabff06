/*
 * latest finds the TextView with id android.R.id.message inside the latest toast's view. It
 * returns null when ShadowToast has no toast, and fails on a toast whose view lacks that TextView.
 */
package com.lanrelio.microschool.testing;

import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/**
 * Reads blankj ToastUtils toasts: make()...show(text) shows its text in a custom view, which ShadowToast's
 * getTextOfLatestToast does not see.
 */
public final class Toasts {

    private Toasts() {
    }

    /** The text of the latest toast shown, or null when none was shown. */
    public static String latest() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
