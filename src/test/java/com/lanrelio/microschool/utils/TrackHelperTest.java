package com.lanrelio.microschool.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrelio.microschool.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

@RunWith(RobolectricTestRunner.class)
public class TrackHelperTest {

    @Before
    public void setUp() {
        TestServer.load("{}");
    }

    @Test
    public void trackUploadsTheEventToTheCollector() {
        TrackHelper.getInstance(RuntimeEnvironment.getApplication()).track("学习", "推荐", "页面浏览");

        JsonObject event = awaitTracks(1).get(0).getAsJsonObject();
        assertEquals("学习", event.get("currentModule").getAsString());
        assertEquals("推荐", event.get("pageName").getAsString());
        assertEquals("页面浏览", event.get("behaviorIssue").getAsString());
    }

    @Test
    public void thirdPartyVisitSendsTheModuleAsPageWithItsTarget() {
        TrackHelper.getInstance(RuntimeEnvironment.getApplication())
                .trackThirdPartApp("综合", "https://www.sh.smartedu.cn/app", "课后服务", "课后服务", "h5");

        JsonObject event = awaitTracks(1).get(0).getAsJsonObject();
        assertEquals("", event.get("currentModule").getAsString());
        assertEquals("综合", event.get("pageName").getAsString());
        assertEquals("第三方系统访问", event.get("behaviorIssue").getAsString());
        assertEquals("https://www.sh.smartedu.cn/app", event.get("targetUrl").getAsString());
        assertEquals("h5", event.get("systemType").getAsString());
    }

    private static JsonArray awaitTracks(int count) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        JsonArray tracks = sent();
        long deadline = System.currentTimeMillis() + 10_000;
        while (tracks.size() < count && System.currentTimeMillis() < deadline) {
            main.poll(100);
            main.idle();
            tracks = sent();
        }
        main.idle();
        assertEquals(count, tracks.size());
        return tracks;
    }

    /** The events received, without the application's own start event (it may arrive once the server runs). */
    private static JsonArray sent() {
        JsonArray sent = new JsonArray();
        for (JsonElement e : TestServer.tracks()) {
            if (!e.getAsJsonObject().get("behaviorIssue").getAsString().startsWith("app")) sent.add(e);
        }
        return sent;
    }
}
