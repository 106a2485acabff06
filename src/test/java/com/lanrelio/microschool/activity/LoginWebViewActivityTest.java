/*
 * Robolectric tests cover signing in through LoginWebViewActivity. signIn posts the form to
 * TestServer and returns its redirect URL. That URL is fed to the web view client's onPageStarted,
 * as if the page had navigated there; the activity then stores the user, tracks the login, binds
 * the push alias and finishes. Other tests check that earlier pages do not count as a sign-in,
 * that a shared to-do link survives the login, and that the me tab opens this login URL.
 */
package com.lanrelio.microschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.igexin.sdk.PushManager;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LoginWebViewActivityTest {

    /**
     * The target parameter names the page the sign-in redirects to. The tests expect the activity
     * to load and pass on exactly this string.
     */
    static final String LOGIN = "https://www.sh.smartedu.cn/wisdom-edu-app-mobile-service/proxy/auth/login?target=https://www.sh.smartedu.cn/wisdom-edu-app-mobile/custom/MyPage";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every profile field of this user is read back after sign-in. Setting is_first to false
        // keeps the privacy dialog off the home screen in the link and tab tests.
        TestServer.load("""
                {"users": [{"id": "1001", "username": "student01", "password": "pw1", "name": "李明", "identity": 2,
                  "eduId": "E1001", "userType": "1", "className": "一年级(1)班", "userSchool": "示范小学",
                  "sectionName": "小学", "gradeName": "一年级"}],
                 "terms": [{"volume": 0, "startDate": "2026-02-16", "endDate": "2026-07-03"}],
                 "versions": [{"edi_code": "1", "edi_num": "1.0.0", "edi_package": "", "edi_new_content": "", "edi_force_update": "0"}]}
                """);
        AbSharedUtil.putBoolean(app, "is_first", false);
    }

    @Test
    public void signInStoresTheUserTracksBindsPushAndCloses() throws IOException {
        // Consent is stored and the push client initialized before the page opens, and the alias
        // check at the end relies on both.
        AbSharedUtil.putBoolean(app, "privacyPolicy", true);
        PushManager.getInstance().initialize(app);
        LoginWebViewActivity activity = Robolectric.buildActivity(LoginWebViewActivity.class,
                LoginWebViewActivity.getIntent(app, LOGIN, "登录")).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(LOGIN, shadowOf(webView).getLastLoadedUrl());

        // The returned redirect target carries the token. Passing it to onPageStarted makes the
        // activity finish.
        String target = signIn("student01", "pw1");
        shadowOf(webView).getWebViewClient().onPageStarted(webView, target, null);
        Loop.until(activity::isFinishing);

        assertTrue(AbSharedUtil.getBoolean(app, "is_login", false));
        // The stored token must be the one in the redirect's token query parameter.
        assertEquals(Uri.parse(target).getQueryParameter("token"), AbSharedUtil.getString(app, "token"));
        // Each pair is a stored key and the fixture value it must hold; uid comes from id and
        // userName comes from name.
        String[][] profile = {{"uid", "1001"}, {"userName", "李明"}, {"eduId", "E1001"}, {"identity", "2"},
                {"userType", "1"}, {"className", "一年级(1)班"}, {"userSchool", "示范小学"}, {"sectionName", "小学"},
                {"gradeName", "一年级"}};
        for (String[] key : profile) {
            assertEquals(key[0], key[1], AbSharedUtil.getString(app, key[0]));
        }
        assertEquals("1001", PushManager.getInstance().getAlias());
        assertEquals("统一身份认证", TestServer.awaitTrack("用户登录").get("loginType").getAsString());
    }

    @Test
    public void signInFromASharedToDoLinkOpensTheToDo() throws IOException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lanrelio://microschool?type=1&id=9"));
        // Opening home from a to-do link while logged out starts LoginWebViewActivity, and that
        // same intent, extras included, opens the login activity below.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, link).setup().get();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), login.getComponent().getClassName());

        LoginWebViewActivity activity = Robolectric.buildActivity(LoginWebViewActivity.class, login).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, signIn("student01", "pw1"), null);
        Loop.until(activity::isFinishing);

        // After sign-in the pending link is followed, and the to-do page opens with isFromShare=1
        // and id 9.
        Intent todo = shadowOf(app).getNextStartedActivity();
        assertEquals("https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Backlog?isFromShare=1&id=9", todo.getStringExtra("url"));
    }

    @Test
    public void pagesBeforeTheTargetDoNotSignIn() {
        LoginWebViewActivity activity = Robolectric.buildActivity(LoginWebViewActivity.class,
                LoginWebViewActivity.getIntent(app, LOGIN, "登录")).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // Neither the login page nor the target page without a token query may finish the activity
        // or mark the user logged in.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, LOGIN, null);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/custom/MyPage", null);
        Loop.until(() -> true);

        assertFalse(activity.isFinishing());
        assertFalse(AbSharedUtil.getBoolean(app, "is_login", false));
    }

    @Test
    public void meTabOpensTheSignInPage() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        touch(home.findViewById(R.id.view_me));
        // The me fragment is added only after the touch, so the test waits until its views exist.
        Loop.until(() -> home.findViewById(R.id.iv_service) != null);
        // While logged out, both the name and the service icon must open the login URL.
        home.findViewById(R.id.tv_name).performClick();
        assertLoginStarted();
        home.findViewById(R.id.iv_service).performClick();
        assertLoginStarted();
    }

    private void assertLoginStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LOGIN, intent.getStringExtra("url"));
    }

    private static void touch(android.view.View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, because the tabs respond to touch-down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Loop.until(() -> true);
    }

    /** Posts the user name and password to the stand-in sign-in service; its redirect is where the page goes next. */
    private static String signIn(String username, String password) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.address()
                + "/wisdom-edu-app-mobile-service/proxy/auth/login?target=https://www.sh.smartedu.cn/wisdom-edu-app-mobile/custom/MyPage").openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read here instead
        // of the target page being fetched.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The form pair is written unencoded, which the plain test values allow.
            out.write(("username=" + username + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }
}
