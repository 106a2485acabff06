/*
 * Exercises WebViewActivity under Robolectric: how an intent becomes a loaded page and title, and
 * how the WebView clients handle back navigation, downloads, app links, file picking and a missing
 * network. It also covers the WebView security settings and the JavaScript bridge the page calls.
 * Every test starts logged out with empty server data and opens the activity through getIntent via
 * open(). It then drives the DWebView's clients or bridge and asserts on started intents, toasts,
 * dialogs, prefs or tracked events. Two nested shadows supply WebView methods Robolectric does not
 * implement and are switched on per test with @Config, while logIn() writes matching server and
 * pref state for tests that need a session.
 */
package com.lanrelio.microschool.activity;

import static com.lanrelio.microschool.testing.Bridge.answer;
import static com.lanrelio.microschool.testing.Bridge.asyncCall;
import static com.lanrelio.microschool.testing.Bridge.syncCall;
import static com.lanrelio.microschool.testing.TestServer.awaitTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.testing.Toasts;
import com.lanrelio.microschool.testing.WeChat;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The platform's own pages live under this base. The title and user-info tests contrast these
     * pages with pages on other hosts.
     */
    private static final String H5 = "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test starts with empty server data and logged out; tests that need a session call
        // logIn().
        TestServer.load("{}");
        AbSharedUtil.putBoolean(app, "is_login", false);
    }

    @Test
    public void opensTheUrlWithTheTitleRulesOfGetIntent() {
        // Four cases of the title rule in getIntent. A page under H5 such as afterSchool and a
        // third-party ".../apps" page open with an empty title, while the page "face" under H5 and
        // another third-party page keep the title they were given. The user agent gains the ";
        // Weixiao" suffix.
        WebViewActivity platformPage = open(H5 + "afterSchool", "课后服务");
        assertEquals(H5 + "afterSchool", shadowOf(webView(platformPage)).getLastLoadedUrl());
        assertEquals("", title(platformPage));
        assertTrue(webView(platformPage).getSettings().getUserAgentString().endsWith("; Weixiao"));

        assertEquals("名师面对面", title(open(H5 + "face", "名师面对面")));
        assertEquals("", title(open("https://example.org/apps", "更多应用")));
        assertEquals("外部页面", title(open("https://example.org/page", "外部页面")));
    }

    @Test
    public void opensTheHtmlContentItIsGiven() {
        // The two-argument getIntent takes HTML rather than a URL. The content must arrive through
        // loadDataWithBaseURL as text/html, and no URL is loaded.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(app, "<p>放假通知</p>")).setup().get();

        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView(activity)).getLastLoadDataWithBaseURL();
        assertEquals("<p>放假通知</p>", loaded.data);
        assertEquals("text/html", loaded.mimeType);
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    @Config(shadows = ShadowHistoryWebView.class)
    public void backGoesThroughThePageHistorySkippingPaymentAndLocalPagesThenCloses() {
        // Opens the shop page, then gives the shadow a four-entry history: shop, a payment page,
        // about:blank and an order page, with the current entry at index 3.
        WebViewActivity activity = open(H5 + "shop", "");
        ShadowWebView history = Shadow.extract(webView(activity));
        history.pushEntryToHistory(H5 + "shop");
        history.pushEntryToHistory("https://wx.tenpay.com/cgi-bin/pay?id=1");
        history.pushEntryToHistory("about:blank");
        history.pushEntryToHistory(H5 + "order");

        // The first back skips the blank and payment entries and lands on shop at index 0, so the
        // activity stays open.
        activity.onBackPressed();
        assertEquals(H5 + "shop", webView(activity).getOriginalUrl());
        assertFalse(activity.isFinishing());

        // At index 0, canGoBackOrForward(-1) is false, so back closes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadLinkGoesToTheBrowser() {
        WebViewActivity activity = open(H5 + "files", "");

        shadowOf(webView(activity)).getDownloadListener()
                .onDownloadStart(H5 + "files/作业.docx", "", "", "application/msword", 100);

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(H5 + "files/作业.docx"), browser.getData());
    }

    @Test
    public void classroomAppLinkOpensItsAppOrAsksToInstallIt() throws Exception {
        WebViewActivity activity = open(H5 + "live", "");
        // With activity checking on, a launch that no installed activity resolves fails, which is
        // how the missing-app case is produced.
        shadowOf(app).checkActivities(true);

        // The custom-scheme link is consumed (true) so the WebView does not load it itself. With
        // no app for the scheme, the user gets the install toast.
        assertTrue(shadowOf(webView(activity)).getWebViewClient()
                .shouldOverrideUrlLoading(webView(activity), "classin://www.eeo.cn/enterclass?classId=1"));
        assertEquals("请先安装相应app再打开", Toasts.latest());

        // Registers an activity with a VIEW/DEFAULT filter for the scheme, so the same link now
        // resolves and is launched with the link as its data.
        ComponentName classIn = new ComponentName("cn.eeo.classin", "cn.eeo.classin.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(classIn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("classin");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(classIn, filter);
        shadowOf(webView(activity)).getWebViewClient()
                .shouldOverrideUrlLoading(webView(activity), "classin://www.eeo.cn/enterclass?classId=1");
        assertEquals(Uri.parse("classin://www.eeo.cn/enterclass?classId=1"), shadowOf(activity).getNextStartedActivity().getData());

        // An https link on the platform is not intercepted; returning false lets the WebView load
        // it.
        assertFalse(shadowOf(webView(activity)).getWebViewClient().shouldOverrideUrlLoading(webView(activity), H5 + "next"));
    }

    @Test
    public void fileInputOffersGalleryAndCameraAfterThePermissionsAndHandsThePickToThePage() {
        WebViewActivity activity = open(H5 + "upload", "");
        // Storage and camera are granted beforehand, so the chooser opens at once without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        List<Uri[]> page = new ArrayList<>();

        // The page's callback is the list's add method, so the list records every value handed
        // back.
        shadowOf(webView(activity)).getWebChromeClient().onShowFileChooser(webView(activity), page::add, null);

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser wraps a gallery pick as its main intent and a camera capture as the first
        // extra choice. The camera writes to a file named IMG_ followed by eight digits, an
        // underscore, six digits and .jpg.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment().matches("IMG_\\d{8}_\\d{6}\\.jpg"));

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning the chooser's result with a picked content URI must reach the page exactly
        // once, as a one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, page.size());
        assertEquals(picked, page.get(0)[0]);
    }

    @Test
    public void fileInputWithPermissionsRefusedTellsTheUserAndThePage() {
        WebViewActivity activity = open(H5 + "upload", "");
        List<Uri[]> page = new ArrayList<>();
        shadowOf(webView(activity)).getWebChromeClient().onShowFileChooser(webView(activity), page::add, null);

        // Nothing is granted here, so the activity asked for permissions. The test answers that
        // request with every permission denied, reusing its request code and permission list.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);

        // After the denial, the user is told and sent to the app's details page in Settings. The
        // page's callback still receives one null value, so the pick ends as cancelled rather than
        // left waiting.
        assertEquals("被永久拒绝授权，请手动授予拍照和文件读写权限", Toasts.latest());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, page.size());
        assertNull(page.get(0));
    }

    @Test
    public void withoutNetworkNothingLoadsAndTheNetworkErrorPopupShows() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. The activity must then skip loading and show
        // the popup with its retry view.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        WebViewActivity activity = open(H5 + "afterSchool", "");

        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertNotNull(popup.findViewById(R.id.tv_retry));
    }

    // The page's bridge, called as the page calls it: on the WebView's JavaBridge thread, not the main thread.

    @Test
    public void bridgeTellsThePageItRunsInTheAppWhichVersionAndSystem() {
        // answer returns the bridge reply's data directly, while syncCall returns the whole reply
        // with its data and code, as the assertions here read them. navBarHeight is the stored
        // safe_inset_top minus 30; for example, a stored 110 gives the page "80".
        WebViewActivity activity = open(H5 + "home", "");
        int safeInsetTop = AbSharedUtil.getInt(app, "safe_inset_top");

        JsonObject inApp = answer(webView(activity), "isInNativeApp", "{}").getAsJsonObject();
        assertEquals("Android", inApp.get("system").getAsString());
        assertEquals(String.valueOf(safeInsetTop - 30), inApp.get("navBarHeight").getAsString());
        assertEquals("1.1.0", answer(webView(activity), "appVersion", "{}").getAsString());
        assertEquals("ANDROID", syncCall(webView(activity), "getDeviceSystem", "{}").get("data").getAsString());
    }

    @Test
    public void userInfoIsGivenOnlyToALoggedInUser() {
        logIn();
        // Token, uid and identity come back as logIn() wrote them into prefs.
        JsonObject user = answer(webView(open(H5 + "home", "")), "userInfo", "{}").getAsJsonObject();
        assertEquals("tok-1001", user.get("token").getAsString());
        assertEquals("1001", user.get("uid").getAsString());
        assertEquals("2", user.get("identity").getAsString());

        // Only the login flag changes while token and uid stay in prefs, so the null answer shows
        // that the flag alone gates user info.
        AbSharedUtil.putBoolean(app, "is_login", false);
        assertNull(answer(webView(open(H5 + "home", "")), "userInfo", "{}"));
    }

    @Test
    public void userInfoIsNotGivenToAThirdPartyPage() {
        logIn();
        // Same logged-in state as the previous test, but the page is on another host, so userInfo
        // answers null.
        assertNull(answer(webView(open("https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_ONE", "")), "userInfo", "{}"));
    }

    @Test
    @Config(shadows = ShadowDebuggingWebView.class)
    public void onlyADebuggableBuildLetsPagesBeDebuggedAndNoPageMixesInPlainHttpContent() {
        WebSettings settings = webView(open(H5 + "home", "")).getSettings();
        // The field is a boxed Boolean, so null would mean the method was never called. FALSE
        // therefore shows that a non-debuggable build turns debugging off explicitly. Mixed
        // content is never allowed.
        assertEquals(Boolean.FALSE, ShadowDebuggingWebView.enabled);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());

        // Setting FLAG_DEBUGGABLE on the application's info before the next open makes the
        // activity enable debugging.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        open(H5 + "home", "");
        assertEquals(Boolean.TRUE, ShadowDebuggingWebView.enabled);
    }

    @Test
    public void tokenExpireLogsOut() {
        logIn();
        WebViewActivity activity = open(H5 + "home", "");

        // The bridge answers with an empty string, and the session is cleared in prefs: the login
        // flag becomes false and the token is emptied.
        assertEquals("", answer(webView(activity), "tokenExpire", "{}").getAsString());
        assertFalse(AbSharedUtil.getBoolean(app, "is_login", true));
        assertEquals("", AbSharedUtil.getString(app, "token"));
    }

    @Test
    public void pageGoesBackThroughItsHistoryOrClosesTheWebview() {
        WebViewActivity activity = open(H5 + "list", "");
        // Two history entries with detail current, so exactly one step back is possible.
        shadowOf(webView(activity)).pushEntryToHistory(H5 + "list");
        shadowOf(webView(activity)).pushEntryToHistory(H5 + "detail");

        // The first call goes back once and keeps the activity open. The second call, with no
        // earlier entry left, finishes it.
        asyncCall(webView(activity), "webviewGoBack", "{}");
        assertEquals(1, shadowOf(webView(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        asyncCall(webView(activity), "webviewGoBack", "{}");
        assertTrue(activity.isFinishing());

        WebViewActivity other = open(H5 + "form", "");
        // On a freshly opened page with no history, closeWebview finishes the activity directly.
        asyncCall(webView(other), "closeWebview", "{}");
        assertTrue(other.isFinishing());
    }

    @Test
    public void hiddenNavigatioBarHidesAndShowsTheToolbar() {
        WebViewActivity activity = open(H5 + "video", "视频");
        View toolbar = activity.findViewById(R.id.toolbar);

        // hidden is passed as a string flag: "1" hides the toolbar and "0" shows it again.
        asyncCall(webView(activity), "hiddenNavigatioBar", "{\"hidden\":\"1\"}");
        assertEquals(View.GONE, toolbar.getVisibility());
        asyncCall(webView(activity), "hiddenNavigatioBar", "{\"hidden\":\"0\"}");
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test
    public void openWebviewOpensThePageOrSaysTheLinkIsDead() {
        WebViewActivity activity = open(H5 + "news", "");

        // A non-empty url opens another WebViewActivity carrying the same url and title. An empty
        // url launches nothing and shows the dead-link toast.
        asyncCall(webView(activity), "openWebview", "{\"url\":\"https://example.org/article\",\"title\":\"阅读原文\"}");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/article", page.getStringExtra("url"));
        assertEquals("阅读原文", page.getStringExtra("title"));

        asyncCall(webView(activity), "openWebview", "{\"url\":\"\",\"title\":\"阅读原文\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("原文链接失效，暂时无法访问", Toasts.latest());
    }

    @Test
    public void shareActionOffersWeChatSharingOnlyWhenWeChatIsInstalled() {
        WebViewActivity activity = open(H5 + "agenda", "");
        String share = "{\"url\":\"" + H5 + "Agenda?id=1\",\"title\":\"家长会\",\"desText\":\"期末家长会\"}";

        // Before WeChat.install(), sharing shows the install toast and no dialog. After it, the
        // share popup offers the two targets iv_wechat and iv_moments.
        asyncCall(webView(activity), "shareAction", share);
        assertEquals("请您先安装微信再分享！", Toasts.latest());
        assertNull(ShadowDialog.getLatestDialog());

        WeChat.install();
        asyncCall(webView(activity), "shareAction", share);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertNotNull(popup.findViewById(R.id.iv_wechat));
        assertNotNull(popup.findViewById(R.id.iv_moments));
    }

    @Test
    public void collectionAndThirdPartyVisitsAreTracked() {
        // The title given here is what the tracked events report as pageName.
        WebViewActivity activity = open("https://example.org/resource", "资源详情");

        asyncCall(webView(activity), "collectionActionUpload", "{\"collectType\":\"1\"}");
        asyncCall(webView(activity), "webvisitActionUpload", "{\"targetUrl\":\"https://example.org/sys\",\"targetName\":\"选课\","
                + "\"systemName\":\"选课系统\",\"systemType\":\"h5\"}");

        // awaitTrack waits until the named event reaches TestServer and returns its fields.
        JsonObject collection = awaitTrack("收藏");
        assertEquals("资源详情", collection.get("pageName").getAsString());
        assertEquals("1", collection.get("collectType").getAsString());
        JsonObject visit = awaitTrack("第三方系统访问");
        assertEquals("资源详情", visit.get("pageName").getAsString());
        assertEquals("https://example.org/sys", visit.get("targetUrl").getAsString());
        assertEquals("选课系统", visit.get("systemName").getAsString());
    }

    @Test
    public void playRequestsOpenThePlayers() {
        WebViewActivity activity = open(H5 + "course", "");

        // playResourceById takes a bare JSON string as the id.
        asyncCall(webView(activity), "playResourceById", "\"r1\"");
        Intent byId = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourcePlayActivity.class.getName(), byId.getComponent().getClassName());
        assertEquals("r1", byId.getStringExtra("resourceId"));

        // resourceVideoPlay picks the player by type: 0 opens ResourcePlayActivity with its
        // pointId, and 1 opens ClassicResourcePlayActivity with the resourceId as id.
        asyncCall(webView(activity), "resourceVideoPlay", "{\"resourceId\":\"r2\",\"pointId\":\"p12\",\"type\":0}");
        Intent resource = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourcePlayActivity.class.getName(), resource.getComponent().getClassName());
        assertEquals("p12", resource.getStringExtra("pointId"));

        asyncCall(webView(activity), "resourceVideoPlay", "{\"resourceId\":\"c1\",\"pointId\":\"p1\",\"type\":1}");
        Intent classic = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassicResourcePlayActivity.class.getName(), classic.getComponent().getClassName());
        assertEquals("c1", classic.getStringExtra("id"));

        // Type 1 without a pointId starts nothing.
        asyncCall(webView(activity), "resourceVideoPlay", "{\"resourceId\":\"c1\",\"type\":1}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void jumpWebChatOpensTheChatForALoggedInUserElseTheLogin() {
        WebViewActivity activity = open(H5 + "help", "");
        // When logged out, the chat request opens the login page with the asserted title.
        asyncCall(webView(activity), "jumpWebChat", "{}");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("登录", login.getStringExtra("title"));

        // logIn() runs after the activity was opened, so login state is read when the bridge call
        // arrives, not at start-up. The chat URL then carries the uid as clientId and the user's
        // name as URL-encoded JSON in otherParams.
        logIn();
        asyncCall(webView(activity), "jumpWebChat", "{}");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("url").startsWith("https://webchat.7moor.com/wapchat.html?"));
        assertTrue(chat.getStringExtra("url").contains("clientId=1001&otherParams=" + Uri.encode("{\"nickName\":\"李明\"}")));
    }

    @Test
    public void setStatusBarBackgroundColorColoursTheStatusBar() {
        WebViewActivity activity = open(H5 + "home", "");

        // The bridge replies with code 0 straight away. The colour is applied through the main
        // looper, so the looper is idled before the status bar view, found by its tag, is checked.
        assertEquals(0, syncCall(webView(activity), "setStatusBarBackgroundColor", "\"#2E51FE\"").get("code").getAsInt());
        shadowOf(Looper.getMainLooper()).idle();

        View statusBar = activity.getWindow().getDecorView().findViewWithTag("TAG_STATUS_BAR");
        assertEquals(Color.parseColor("#2E51FE"), ((ColorDrawable) statusBar.getBackground()).getColor());
    }

    /** WebView.canGoBackOrForward, which Robolectric leaves unanswered, from the shadow's history. */
    @Implements(WebView.class)
    public static class ShadowHistoryWebView extends ShadowWebView {
        /**
         * True when the current index plus steps stays inside the history. With four entries at
         * index 3, steps of -3 reach 0 and give true, while -4 reaches -1 and gives false.
         */
        @Implementation
        protected boolean canGoBackOrForward(int steps) {
            WebBackForwardList history = copyBackForwardList();
            int index = history.getCurrentIndex() + steps;
            return index >= 0 && index < history.getSize();
        }
    }

    /** WebView.setWebContentsDebuggingEnabled, which Robolectric ignores, kept for the test to read. */
    @Implements(WebView.class)
    public static class ShadowDebuggingWebView extends ShadowWebView {
        /**
         * Static because setWebContentsDebuggingEnabled is a static WebView method with no
         * instance to hold state. It keeps the last value passed, or null if the method was never
         * called.
         */
        public static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enable) {
            enabled = enable;
        }
    }

    private WebViewActivity open(String url, String title) {
        // Builds through getIntent so every test exercises the app's own url and title handling,
        // and runs the activity through to resumed.
        return Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.getIntent(app, url, title)).setup().get();
    }

    private static DWebView webView(Activity activity) {
        // The activity's DWebView; the shadow lookups and bridge helpers all act on this instance.
        return activity.findViewById(R.id.webview);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    private void logIn() {
        // The server user and the prefs share the same uid, name and token, so local state and
        // server answers agree. identity is stored as the string "2".
        TestServer.load("{\"users\":[{\"id\":\"1001\",\"username\":\"student01\",\"name\":\"李明\",\"token\":\"tok-1001\"}]}");
        AbSharedUtil.putBoolean(app, "is_login", true);
        AbSharedUtil.putString(app, "token", "tok-1001");
        AbSharedUtil.putString(app, "uid", "1001");
        AbSharedUtil.putString(app, "userName", "李明");
        AbSharedUtil.putString(app, "identity", "2");
    }

}
