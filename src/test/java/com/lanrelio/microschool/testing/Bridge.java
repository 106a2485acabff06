/*
 * Drives the SHEDU_SPACE bridge methods of a DWebView as page script does. syncCall invokes one on
 * a separate thread and parses its direct JSON answer. asyncCall also requires that answer's code
 * to be 0 and then runs the main looper. answer reads the callback script the web view was last
 * told to evaluate.
 */
package com.lanrelio.microschool.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import wendu.dsbridge.DWebView;

/** Calls the pages' "SHEDU_SPACE" bridge as a page calls it. */
public final class Bridge {

    private Bridge() {
    }

    /** Calls the bridge from another thread, as the page's JavaBridge thread does, and returns the direct answer. */
    public static JsonObject syncCall(DWebView webView, String method, String data) {
        // A one-slot array is used because the lambda cannot assign a local; join() makes the
        // value written by the other thread visible here.
        String[] result = new String[1];
        Thread bridge = new Thread(() -> result[0] = webView.call("SHEDU_SPACE." + method,
                "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}"));
        bridge.start();
        try {
            bridge.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return JsonParser.parseString(result[0]).getAsJsonObject();
    }

    /** Calls an asynchronous method and lets the main looper run what it posted. */
    public static void asyncCall(DWebView webView, String method, String data) {
        assertEquals(0, syncCall(webView, method, data).get("code").getAsInt());
        // Whatever the method posted to the main looper waited while the bridge thread ran; idle
        // runs it now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The data an asynchronous method completed with, as the page's callback receives it. */
    public static JsonElement answer(DWebView webView, String method, String data) {
        asyncCall(webView, method, data);
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("cb("));
        // Strips the leading "cb(" and the trailing ")". For example, cb({"data":[1]}) gives
        // {"data":[1]} and so [1]; a missing data member gives null.
        return JsonParser.parseString(script.substring(3, script.length() - 1)).getAsJsonObject().get("data");
    }
}
