/*
 * Opens the work tab with no to-dos and identity 2, switches to its 工作台 page, and drives that
 * page's DWebView through the Bridge helpers. answer() yields a method's returned value,
 * syncCall() yields a reply object whose data member holds it, and asyncCall() returns nothing
 * that is read. Each test then checks what the call changed: started intents, stored preferences,
 * reload and go-back counts on the web view's shadow, the status bar view, or how the web view
 * client and download listener handle links. All fields are set afresh in openWorkbench before
 * every test.
 */
package com.lanrelio.microschool.fragment;

import static com.lanrelio.microschool.testing.Bridge.answer;
import static com.lanrelio.microschool.testing.Bridge.asyncCall;
import static com.lanrelio.microschool.testing.Bridge.syncCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.ClassicResourcePlayActivity;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.activity.LoginWebViewActivity;
import com.lanrelio.microschool.activity.ResourcePlayActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.activity.WebViewActivityTest;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.testing.Toasts;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import wendu.dsbridge.DWebView;

/** The 工作台 page of the work tab and its "SHEDU_SPACE" bridge, called as the page calls it. */
@RunWith(RobolectricTestRunner.class)
public class WebviewFragmentTest {

    /**
     * Same base address as StudyTab.H5, kept private here.
     */
    private static final String H5 = "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/";

    private ActivityController<HomePageActivity> controller;
    private HomePageActivity activity;
    private DWebView webView;

    @Before
    public void openWorkbench() {
        TestServer.load(WorkFragmentTest.data("\"todos\": []"));
        // identity is stored before the activity is built; userInfo later reports it back as "2".
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "identity", "2");
        controller = WorkFragmentTest.openWorkTab();
        activity = controller.get();
        WorkFragmentTest.tapTitle(activity, "工作台");
        // Looked up in the work fragment's view after the title tap, so this is the web view on
        // the 工作台 page.
        webView = WorkFragmentTest.work(activity).getView().findViewById(R.id.webview);
    }

    @Test
    public void bridgeTellsThePageTheUserAndThatItRunsInTheApp() {
        // userInfo reports token, uid and identity as strings inside one object.
        JsonObject user = answer(webView, "userInfo", "{}").getAsJsonObject();
        assertEquals("tk1", user.get("token").getAsString());
        assertEquals("1001", user.get("uid").getAsString());
        assertEquals("2", user.get("identity").getAsString());

        // isInNativeApp answers "1", getDeviceSystem answers ANDROID and webViewFormY answers "0"
        // on this page.
        assertEquals("1", answer(webView, "isInNativeApp", "{}").getAsString());
        assertEquals("ANDROID", syncCall(webView, "getDeviceSystem", "{}").get("data").getAsString());
        assertEquals("0", syncCall(webView, "webViewFormY", "{}").get("data").getAsString());
    }

    @Test
    public void userInfoIsNotGivenToAThirdPartyPage() {
        // After a page on another host is loaded, userInfo returns nothing, so user details are
        // held back from pages outside the app's own site.
        webView.loadUrl("https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_ONE");
        assertNull(answer(webView, "userInfo", "{}"));
    }

    @Test
    @Config(shadows = WebViewActivityTest.ShadowDebuggingWebView.class)
    public void aReleaseBuildLetsNoPageBeDebuggedOrMixInPlainHttpContent() {
        // enabled must equal FALSE, so a null left by no call at all also fails.
        assertEquals(Boolean.FALSE, WebViewActivityTest.ShadowDebuggingWebView.enabled);
        // Pages loaded over https may never pull in plain-http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void openWebviewOpensThePageInTheWebContainer() {
        // The url need not lie under H5. url and title are passed through unchanged as extras.
        asyncCall(webView, "openWebview", "{\"url\":\"https://example.org/apply\",\"title\":\"请假申请\"}");

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/apply", page.getStringExtra("url"));
        assertEquals("请假申请", page.getStringExtra("title"));
    }

    @Test
    public void workbenchReloadsOnReturnOnlyAfterANewAgendaOrForAnotherUser() {
        // Taken as a base so that only reloads caused by the steps below are counted.
        int reloads = shadowOf(webView).getReloadInvocations();
        // A plain pause and resume must not reload.
        controller.pause().resume();
        assertEquals(reloads, shadowOf(webView).getReloadInvocations());

        // Opening the addAgenda page through the bridge makes the next resume reload exactly once.
        asyncCall(webView, "openWebview", "{\"url\":\"" + H5 + "addAgenda\",\"title\":\"新增日程\"}");
        controller.pause().resume();
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());

        // A changed uid in preferences also makes the next resume reload once.
        AbSharedUtil.putString(activity, "uid", "1002");
        controller.pause().resume();
        assertEquals(reloads + 2, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void playRequestsOpenThePlayers() {
        // playResourceById takes a bare JSON string, not an object.
        asyncCall(webView, "playResourceById", "\"r1\"");
        Intent byId = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourcePlayActivity.class.getName(), byId.getComponent().getClassName());
        assertEquals("r1", byId.getStringExtra("resourceId"));

        // type 0 opens ResourcePlayActivity with both ids. type 1 opens
        // ClassicResourcePlayActivity with the resource id under the extra id.
        asyncCall(webView, "resourceVideoPlay", "{\"resourceId\":\"r2\",\"pointId\":\"p12\",\"type\":0}");
        Intent resource = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourcePlayActivity.class.getName(), resource.getComponent().getClassName());
        assertEquals("r2", resource.getStringExtra("resourceId"));
        assertEquals("p12", resource.getStringExtra("pointId"));

        asyncCall(webView, "resourceVideoPlay", "{\"resourceId\":\"c1\",\"pointId\":\"p1\",\"type\":1}");
        Intent classic = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassicResourcePlayActivity.class.getName(), classic.getComponent().getClassName());
        assertEquals("c1", classic.getStringExtra("id"));
    }

    @Test
    public void jumpWebChatOpensTheChatForTheUser() {
        // The chat page opens in WebViewActivity, with the user's uid 1001 as clientId. Only the
        // prefix and that parameter are checked.
        asyncCall(webView, "jumpWebChat", "{}");

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("url").startsWith("https://webchat.7moor.com/wapchat.html?"));
        assertTrue(chat.getStringExtra("url").contains("clientId=1001&"));
    }

    @Test
    public void tokenExpireLogsOutAndSendsToLogin() {
        // tokenExpire answers an empty string. Reading is_login with a default of true proves it
        // was written false rather than removed.
        assertEquals("", answer(webView, "tokenExpire", "{}").getAsString());

        assertFalse(AbSharedUtil.getBoolean(activity, "is_login", true));
        assertEquals("", AbSharedUtil.getString(activity, "token"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("登录", login.getStringExtra("title"));
    }

    @Test
    public void webviewGoBackGoesBackInThePageOnly() {
        // With two entries the first call can go back. After that one entry remains, so the second
        // call must neither call goBack again nor finish the activity.
        shadowOf(webView).pushEntryToHistory(H5 + "WorkPlatform");
        shadowOf(webView).pushEntryToHistory(H5 + "leave");

        asyncCall(webView, "webviewGoBack", "{}");
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        asyncCall(webView, "webviewGoBack", "{}");
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void setStatusBarBackgroundColorColoursTheStatusBar() {
        // The sync reply echoes the colour. Idling runs any work queued on the main looper before
        // the status bar is read.
        assertEquals("#2E51FE", syncCall(webView, "setStatusBarBackgroundColor", "\"#2E51FE\"").get("data").getAsString());
        shadowOf(Looper.getMainLooper()).idle();

        // The status bar is a view tagged TAG_STATUS_BAR in the decor view, with a ColorDrawable
        // background.
        View statusBar = activity.getWindow().getDecorView().findViewWithTag("TAG_STATUS_BAR");
        assertEquals(Color.parseColor("#2E51FE"), ((ColorDrawable) statusBar.getBackground()).getColor());
    }

    @Test
    public void classroomAppLinkOpensItsAppOrAsksToInstallIt() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // first link below has no handler to reach.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // With no handler the client still takes the link, shows 请先安装相应app再打开 and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, "lls://live/room?id=1"));
        assertEquals("请先安装相应app再打开", Toasts.latest());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registering an activity with a VIEW filter for the lls scheme makes the same link
        // resolve, and it is then started with the link as data.
        ComponentName lls = new ComponentName("com.lls.app", "com.lls.app.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(lls);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("lls");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(lls, filter);
        assertTrue(client.shouldOverrideUrlLoading(webView, "lls://live/room?id=1"));
        assertEquals(Uri.parse("lls://live/room?id=1"), shadowOf(activity).getNextStartedActivity().getData());

        // An https page under H5 is not taken over, so the web view loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, H5 + "leave"));
    }

    @Test
    public void downloadLinkGoesToTheBrowser() {
        // The arguments are url, user agent, content disposition, mime type and length. Only the
        // url is checked, as the data of a VIEW intent.
        shadowOf(webView).getDownloadListener().onDownloadStart(H5 + "files/请假单.docx", "", "", "application/msword", 100);

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(H5 + "files/请假单.docx"), browser.getData());
    }

    @Test
    public void workbenchComesBackWithItsPageWhenTheSystemRecreatesTheScreen() {
        // recreate rebuilds the activity and its fragments from saved state, and Loop.settle lets
        // the restored pages load.
        controller.recreate();
        Loop.settle();

        // The restored 工作台 page must load the WorkPlatform path again. Finding no WebviewFragment
        // fails the test.
        for (Fragment page : WorkFragmentTest.work(controller.get()).getChildFragmentManager().getFragments()) {
            if (page instanceof WebviewFragment) {
                DWebView restored = page.getView().findViewById(R.id.webview);
                assertEquals(H5 + "WorkPlatform", shadowOf(restored).getLastLoadedUrl());
                return;
            }
        }
        throw new AssertionError("no 工作台 page");
    }
}
