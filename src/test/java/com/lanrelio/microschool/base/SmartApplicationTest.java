/*
 * Checks that a launch flagged as the first start reports an activation event and the launch after
 * it reports a start event. It does this by reading the tracking records the test server
 * collected. behaviors() reduces those records to their behaviorIssue strings in arrival order.
 */
package com.lanrelio.microschool.base;

import static org.junit.Assert.assertEquals;

import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartApplicationTest {

    @Test
    public void firstLaunchTracksActivationLaterLaunchesTrackStart() {
        TestServer.load("{}");
        SmartApplication app = (SmartApplication) RuntimeEnvironment.getApplication();
        // The test relies on the first onCreate consuming this flag, so that the second onCreate
        // counts as a later launch.
        AbSharedUtil.putBoolean(app, "is_first_start", true);   // as just after install

        app.onCreate();
        // Waiting here makes sure the activation record has arrived before the second launch, so
        // the two reports cannot swap order.
        Loop.until(() -> behaviors().contains("app激活"));
        app.onCreate();
        Loop.until(() -> behaviors().contains("app启动"));

        // the launch that set up this test may have reported too: the last two are this test's
        List<String> behaviors = behaviors();
        assertEquals(Arrays.asList("app激活", "app启动"), behaviors.subList(behaviors.size() - 2, behaviors.size()));
    }

    private static List<String> behaviors() {
        List<String> behaviors = new ArrayList<>();
        // Each record must be a JSON object with a string behaviorIssue; a record without one
        // fails the test with an exception here.
        TestServer.tracks().forEach(e -> behaviors.add(e.getAsJsonObject().get("behaviorIssue").getAsString()));
        return behaviors;
    }
}
