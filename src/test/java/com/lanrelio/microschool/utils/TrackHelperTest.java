/*
 * Robolectric test that one TrackHelper.track call reaches the server. Its three arguments must
 * come back as currentModule, pageName and behaviorIssue of the received event, which the test
 * polls for until it arrives.
 */
package com.lanrelio.microschool.utils;

import static com.lanrelio.microschool.testing.TestServer.awaitTrack;
import static org.junit.Assert.assertEquals;
import com.google.gson.JsonObject;
import com.lanrelio.microschool.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackHelperTest {

    @Before
    public void setUp() {
        // Replacing the data with an empty object also clears events received in earlier tests.
        TestServer.load("{}");
    }

    @Test
    public void trackUploadsTheEventToTheCollector() {
        TrackHelper.getInstance(RuntimeEnvironment.getApplication()).track("学习", "推荐", "页面浏览");

        JsonObject event = awaitTrack("页面浏览");
        assertEquals("学习", event.get("currentModule").getAsString());
        assertEquals("推荐", event.get("pageName").getAsString());
        assertEquals("页面浏览", event.get("behaviorIssue").getAsString());
    }
}
