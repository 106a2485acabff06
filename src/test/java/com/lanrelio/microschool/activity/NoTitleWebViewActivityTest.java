/*
 * Opens the title-less web screen with an address and an empty title, then checks that the toolbar
 * is gone and the web view loaded exactly that address. It then calls the bridge method
 * SHEDU_SPACE.appVersion as page script would, and waits until the reply evaluated back into the
 * page contains 1.1.0.
 */
package com.lanrelio.microschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class NoTitleWebViewActivityTest {

    @Test
    public void showsThePageWithoutTitleBarAndAnswersTheBridge() {
        TestServer.load("{}");
        String url = "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/introduction";
        NoTitleWebViewActivity activity = Robolectric.buildActivity(NoTitleWebViewActivity.class,
                NoTitleWebViewActivity.getIntent(RuntimeEnvironment.getApplication(), url, "")).setup().get();
        DWebView webView = activity.findViewById(R.id.webview);

        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The argument has the shape of a bridge call from a page: an empty data object plus a
        // callback name under _dscbstub.
        webView.call("SHEDU_SPACE.appVersion", "{\"data\": {}, \"_dscbstub\": \"cb\"}");
        // The reply is evaluated as JavaScript after asynchronous work, so the test waits for the
        // first evaluated script before reading it.
        Loop.until(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("1.1.0"));
    }
}
