package com.lanrelio.microschool.testing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrelio.microschool.standin.PlatformServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in platform server for tests: one per test JVM on a free port, with the address setting
 * (system property microschool.api) pointing the app at it. Robolectric loads this class once per sandbox,
 * so the server is found again through the property and driven over its /standin/ paths.
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts the server if this JVM has none yet, and replaces its data (tokens, received events) with json. */
    public static void load(String json) {
        address();
        call("/standin/data", json);
    }

    /** The server's address (http://127.0.0.1:port), starting it if this JVM has none yet; files are at /files/name. */
    public static synchronized String address() {
        // The lock covers only this class loader's copy of the class. The property is JVM-wide, so
        // a server started from another sandbox, or by AppStart.main, is reused.
        if (System.getProperty("microschool.api") == null) {
            try {
                // Port 0 picks a free port.
                System.setProperty("microschool.api", "http://127.0.0.1:" + PlatformServer.start(0).port());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return System.getProperty("microschool.api");
    }

    /** The track events the server received and decoded, oldest first. */
    public static JsonArray tracks() {
        return JsonParser.parseString(call("/standin/tracks", null)).getAsJsonArray();
    }

    /** The newest track event with that behaviour the server received, or null. */
    public static JsonObject track(String behavior) {
        JsonObject found = null;
        for (JsonElement event : tracks()) {
            // Later matches overwrite earlier ones, so in the oldest-first list the newest match
            // wins. Every event needs a behaviorIssue member.
            if (behavior.equals(event.getAsJsonObject().get("behaviorIssue").getAsString())) found = event.getAsJsonObject();
        }
        return found;
    }

    /** The track event with that behaviour, once the server has it (the application's own start event may arrive too). */
    public static JsonObject awaitTrack(String behavior) {
        // Each check fetches the whole list from the server again while the main looper keeps
        // running the app's work.
        Loop.until(() -> track(behavior) != null);
        return track(behavior);
    }

    /** The markCompleted requests the server received: {id, status, success}. */
    public static JsonArray todoChanges() {
        return JsonParser.parseString(call("/standin/todo-changes", null)).getAsJsonArray();
    }

    private static String call(String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("microschool.api") + path).openConnection();
            if (body != null) {
                // Setting doOutput turns HttpURLConnection's default GET into a POST; without a
                // body the request stays a GET.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // An error status from the server makes getInputStream throw, which surfaces as
            // UncheckedIOException.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
