package com.lanrelio.microschool.utils;

import static org.junit.Assert.assertEquals;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrelio.microschool.testing.Loop;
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

    @Test
    public void thirdPartyVisitSendsTheModuleAsPageWithItsTarget() {
        TrackHelper.getInstance(RuntimeEnvironment.getApplication())
                .trackThirdPartApp("综合", "https://www.sh.smartedu.cn/app", "课后服务", "课后服务", "h5");

        JsonObject event = awaitTrack("第三方系统访问");
        assertEquals("", event.get("currentModule").getAsString());
        assertEquals("综合", event.get("pageName").getAsString());
        assertEquals("第三方系统访问", event.get("behaviorIssue").getAsString());
        assertEquals("https://www.sh.smartedu.cn/app", event.get("targetUrl").getAsString());
        assertEquals("h5", event.get("systemType").getAsString());
    }

    /** The event with that behaviour, once the server has it (the application's own start event may arrive too). */
    private static JsonObject awaitTrack(String behavior) {
        JsonObject[] found = new JsonObject[1];
        Loop.until(() -> {
            for (JsonElement event : TestServer.tracks()) {
                if (behavior.equals(event.getAsJsonObject().get("behaviorIssue").getAsString())) {
                    found[0] = event.getAsJsonObject();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
