/*
 * Hosts one web page in a bridged WebView and links that page to native screens and stored session
 * data. The target URL travels in the "url" argument, is read in onAttach, and initView then
 * configures the settings, full-screen video, URL routing and downloads. initView also registers
 * JsAppNativeApi under "SHEDU_SPACE" before loading the page. Page scripts call bridge methods,
 * which mostly post their work to the main thread and answer the page at once. shouldRefresh and
 * userId are shared between the bridge and onResume to decide when the page reloads. Becoming
 * visible while logged out wipes web storage and cookies and opens the login screen.
 */
package com.lanrelio.microschool.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.stetho.common.LogUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.ClassicResourcePlayActivity;
import com.lanrelio.microschool.activity.LoginWebViewActivity;
import com.lanrelio.microschool.activity.ResourcePlayActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.base.BaseFragment;
import com.lanrelio.microschool.databinding.FragmentWebviewBinding;
import com.lanrelio.microschool.http.ApiService;
import com.lanrelio.microschool.utils.AbSharedUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class WebviewFragment extends BaseFragment {

    private FragmentWebviewBinding binding;

    private boolean isfirst;

    private boolean isShowCustomView;

    private ValueCallback<Uri> mValueCallbackUri;

    private ValueCallback<Uri[]> mValueCallbackUris;

    /**
     * Captured in initView so the chrome client can add and remove the full-screen video view as
     * its own window.
     */
    private WindowManager windowManager;

    private FrameLayout fullVideo;

    private boolean isToolbarShow;

    private boolean isScreenLand = false;

    /**
     * The view WebView hands over for full-screen playback; it must be kept so the same instance
     * can be removed from the window manager on hide.
     */
    private View fullScreenView = null;

    /**
     * Set by the bridge's openWebview for one page title and cleared by onResume after it reloads.
     */
    private boolean shouldRefresh = false;

    private String webUrl = "";

    public ApiService apiService;

    private boolean isStudyNeedReload;

    private boolean isWorkNeedReload;
    /**
     * User id at attach time or at the last reload; onResume compares it with the stored "uid" to
     * spot an account change.
     */
    private String userId;
    /**
     * Width always holds the shorter screen side and height the longer, as in portrait; a
     * 2400x1080 landscape screen gives width 1080 and height 2400.
     */
    private int width;
    private int height;

    public WebviewFragment() {
    }

    /**
     * The URL is also put into the arguments bundle so a fragment recreated through the empty
     * constructor still finds it in onAttach, which overwrites webUrl from there.
     */
    public WebviewFragment(String targetUrl) {
        this.webUrl = targetUrl;
        Bundle bundle = new Bundle();
        bundle.putString("url", targetUrl);
        setArguments(bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isLogin is inherited; stale storage and cookies are dropped so the login page starts
        // without an old web session.
        if (!isLogin && getUserVisibleHint()) {
            WebStorage.getInstance().deleteAllData();
            clearCookies();
            ActivityUtils.startActivity(LoginWebViewActivity.getIntent(getActivity().getApplicationContext(), "https://www.sh.smartedu.cn/wisdom-edu-app-mobile-service/proxy/auth/login?target=https://www.sh.smartedu.cn/wisdom-edu-app-mobile/custom/MyPage", "登录"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when a page asked for a refresh or the stored uid differs from the one last
        // seen, for example after another account signs in. The new uid is then recorded so the
        // next resume does not reload again.
        if (this.shouldRefresh || !this.userId.equals(AbSharedUtil.getString(getActivity(), "uid"))) {
            binding.webview.reload();
            this.shouldRefresh = false;
            this.userId = AbSharedUtil.getString(getActivity(), "uid");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isStudyNeedReload = AbSharedUtil.getBoolean(getActivity(), "is_login", false);
        isWorkNeedReload = AbSharedUtil.getBoolean(getActivity(), "is_login", false);
        userId = AbSharedUtil.getString(getActivity(),"uid");
        // Requires the arguments bundle with a "url" entry to be present by attach time.
        webUrl = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentWebviewBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initView();
        isfirst = true;
        return root;

    }


    private void initView() {
        // Swaps the reported dimensions in landscape so the stored values stay portrait-oriented.
        if (ScreenUtils.isLandscape()) {
            height = ScreenUtils.getScreenWidth();
            width = ScreenUtils.getScreenHeight();
        } else {
            height = ScreenUtils.getScreenHeight();
            width = ScreenUtils.getScreenWidth();
        }

        LogUtils.e("设备厂商为： " + DeviceUtils.getManufacturer());
        LogUtils.e("设备型号为： " + DeviceUtils.getModel());

        // 设置webview背景透明
        binding.webview.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        windowManager = getActivity().getWindowManager();
        binding.webview.setWebChromeClient(new WebChromeClient() {
            /** * WebView 全屏播放处理 * @param view * @param callback */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The full-screen video is added as its own application window above the activity.
                // The status bar is then hidden and the screen turned landscape; onHideCustomView
                // reverses each step.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);
                windowManager.addView(view, params);
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                hideSystemUI(view);
                fullScreenView = view;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            /** * WebView 全屏关闭处理 */
            @Override
            public void onHideCustomView() {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // removeViewImmediate needs the exact instance added in onShowCustomView, which is
                // why it was stored; nulling it afterwards drops the reference.
                windowManager.removeViewImmediate(fullScreenView);
                fullScreenView = null;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                }
            }


        });

        // Remote debugging of page content is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // 定义webview
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setJavaScriptEnabled(true);
        //添加自定义userAgent
        String userAgent = webSettings.getUserAgentString();
        // Appends a marker to the platform user agent so served pages can tell they run inside the
        // app.
        webSettings.setUserAgentString(userAgent + "; Weixiao");
        LogUtils.e(webSettings.getUserAgentString());

        // 设置缩放功能
        webSettings.setSupportZoom(true);
        // 设置内置的缩放控制
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        // Every page is fetched from the network instead of from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //https页面不混用http资源。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } else
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Sets the same debugging flag again through reflection; any reflection failure is
        // swallowed, leaving the direct call's setting in place.
        try {
            Class clazz = Class.forName("android.webkit.WebView");
            Method webViewSetWebContentsDebuggingEnabled = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (webViewSetWebContentsDebuggingEnabled != null) {
                webViewSetWebContentsDebuggingEnabled.setAccessible(true);
                webViewSetWebContentsDebuggingEnabled.invoke(null, (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
        } catch (Exception ignored) {
        }
        MyWebViewClient client = new MyWebViewClient();
        binding.webview.setWebViewClient(client);

        binding.webview.setDownloadListener(new MyWebViewDownLoadListener());

        // Registers the bridge object under this namespace; page scripts address its methods
        // through that name.
        binding.webview.addJavascriptObject(new JsAppNativeApi(), "SHEDU_SPACE");
        // When offline nothing is loaded here, and the page stays blank until something calls
        // reload.
        if (NetworkUtils.isConnected()) {
            binding.webview.loadUrl(webUrl);
        }
    }


    /**
     * On Lollipop and above, session and persistent cookies are removed with no completion
     * callbacks, then flushed to storage. Older versions use the legacy removal plus a sync.
     * createInstance comes first because the old sync manager must exist before getInstance is
     * used.
     */
    private void clearCookies() {
        CookieSyncManager.createInstance(getActivity());
        CookieManager instance = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            instance.removeSessionCookies(null);
            instance.removeAllCookies(null);
            instance.flush();
        } else {
            instance.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    private void hideSystemUI(View view) {
        // Immersive flags hide both status and navigation bars and keep the layout stable while
        // they are hidden.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
        view.setSystemUiVisibility(uiFlags);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigation to this one fixed address is cancelled, and its URL is only shown in a
            // toast.
            if (url.startsWith("http://10.1.64.225/custom/MyPage")) {
                ToastUtils.showLong(url);
                return true;
            }
            Uri uri = Uri.parse(url);
            // Links with the "lls" or "classin" schemes are handed to whatever installed app
            // handles them. If no app does, a centred toast asks the user to install one.
            // Returning true stops the WebView from loading these links itself.
            if (uri.getScheme().equals("lls") || uri.getScheme().equals("classin")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                            .setBgColor(getResources().getColor(R.color.toast_bg))
                            .setGravity(Gravity.CENTER, 0, 0)
                            .show("请先安装相应app再打开");
                }
                return true;
            }

            // False lets the WebView load every other URL itself.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtil.e("web", "页面加载ssl onReceivedSslError = " + error.toString());
            // Any certificate problem cancels the load, so such pages never display.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.e("onReceivedError" + error.getDescription());
            // Hides the spinner so a failed load does not leave it spinning.
            binding.loading.setVisibility(View.GONE);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.webview.setEnabled(true);
            binding.webview.requestFocus();
            // The spinner stays visible from page start until onPageFinished or onReceivedError
            // hides it.
            binding.loading.setVisibility(View.VISIBLE);

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.loading.setVisibility(View.GONE);
            Log.e("shouldOverrideUrl:", " url: " + url);
            // Cookies are persisted after each page so a session set by a page survives the app
            // being closed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                android.webkit.CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        }
    }

    /**
     * Bridge methods exposed to page scripts; they are not called on the main thread, so anything
     * touching views or starting screens is posted to the main looper. Methods with a
     * CompletionHandler answer asynchronously. Most of these complete right after posting, so the
     * page gets "msg [ asyn call]" back before the native action has run.
     */
    class JsAppNativeApi {
        @JavascriptInterface
        public String setStatusBarBackgroundColor(Object msg) {
            LogUtils.e(msg.toString());
            // The cast means the page must pass a colour string that parseColor accepts, such as
            // "#FFFFFF"; the parsed colour is applied on the UI thread, and the original text is
            // returned.
            int color = Color.parseColor((String) msg);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BarUtils.setStatusBarColor(getActivity(),color);
                }
            });
            return msg.toString();
        }

        @JavascriptInterface
        public String getDeviceSystem(Object msg) {
            // Constant platform tag the page can branch on.
            return "ANDROID";
        }

        @JavascriptInterface
        public String webViewFormY(Object msg) {
            // Always reports a zero vertical offset.
            return "0";
        }

        @JavascriptInterface
        public void closeWebView(Object msg) {
            // Finishes the host activity, closing the screen this fragment lives in.
            getActivity().finish();
        }

        @JavascriptInterface
        public void copyToClipboard(Object msg) {
        }

        // 异步注册的函数 Async
        @JavascriptInterface
        public void hiddenNavigatioBar(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            JsonObject asJsonObject = JsonParser.parseString(msg.toString()).getAsJsonObject();

            Handler mainHandler = new Handler(getActivity().getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        public void hiddenNavView(Object msg) {
        }

        @JavascriptInterface
        public void showNavView(Object msg) {
        }

        // 异步注册的函数 Async
        @JavascriptInterface
        public void playResourceById(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getActivity().getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The whole message is treated as the resource id, with no parsing.
                    String resourceId = msg.toString();
                    ActivityUtils.startActivity(ResourcePlayActivity.getIntent(getActivity(), resourceId));
                }
            });

            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        public void jumpWebChat(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getActivity().getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //认证用户传递用户数据
                    String otherParams = String.format("{\"nickName\":\"%s\"}", AbSharedUtil.getString(getActivity(), "userName"));

                    //认证用户uid作为id传输
                    String clientId = AbSharedUtil.getString(getActivity(), "uid");
                    // The nickname, uid, class, grade, school and section are read from
                    // preferences and placed into JSON text by string formatting. Together with
                    // the uid as clientId, each part is URL-encoded and appended to the chat page
                    // URL. That URL then opens in a WebViewActivity with an empty title.
                    String customField = String.format("{\"id\":\"%s\",\"clazz\":\"%s\",\"grade\":\"%s\",\"school\":\"%s\",\"section\":\"%s\"}", AbSharedUtil.getString(getActivity(), "uid"), AbSharedUtil.getString(getActivity(), "className"), AbSharedUtil.getString(getActivity(), "gradeName"), AbSharedUtil.getString(getActivity(), "userSchool"), AbSharedUtil.getString(getActivity(), "sectionName"));
                    try {
                        String encoded = "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=https://www.sh.smartedu.cn/&urlTitle=%E4%B8%8A%E6%B5%B7%E5%BE%AE%E6%A0%A1App&language=ZHCN&clientId=" + Uri.encode(clientId) + "&otherParams=" + Uri.encode(otherParams) + "&customField=" + Uri.encode(customField);
                        ActivityUtils.startActivity(WebViewActivity.getIntent(getActivity(), encoded, ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            handler.complete(msg + " [ asyn call]");
        }

        // 异步注册的函数 Async
        @JavascriptInterface
        public void webviewGoBack(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getActivity().getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Going back happens only when the WebView has history; otherwise the call
                    // does nothing.
                    if (binding.webview.canGoBack()) {
                        binding.webview.goBack();
                    }
                }
            });

            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        public void userInfo(Object msg, final CompletionHandler<JSONObject> handler) {
            LogUtils.e(msg.toString());
            // Collects the stored session values that are returned to the page as one JSON object.
            Map<String, String> data = new HashMap<>();
            data.put("token", AbSharedUtil.getString(getActivity(), "token"));
            data.put("uid", AbSharedUtil.getString(getActivity(), "uid"));
            data.put("eduId", AbSharedUtil.getString(getActivity(), "eduId"));
            data.put("identity", AbSharedUtil.getString(getActivity(), "identity"));
            data.put("userType", AbSharedUtil.getString(getActivity(), "userType"));
            JSONObject jsonObject = new JSONObject(data);
            Handler mainHandler = new Handler(getActivity().getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 只给平台自己的页面
                    Uri page = Uri.parse(String.valueOf(binding.webview.getUrl()));
                    if ("https".equals(page.getScheme()) && "www.sh.smartedu.cn".equals(page.getEncodedAuthority())) {
                        handler.complete(jsonObject);
                    } else {
                        handler.complete(null);
                    }
                }
            });
        }

        @JavascriptInterface
        public void isInNativeApp(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            // A fixed "1" tells the page it is running inside the app.
            handler.complete("1");
        }

        @JavascriptInterface
        public void resourceVideoPlay(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getActivity().getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The message must be JSON carrying resourceId, pointId and type. A type of 0
                    // opens ResourcePlayActivity, and any other value opens
                    // ClassicResourcePlayActivity. For example,
                    // {"resourceId":"a","pointId":"b","type":2} goes to the classic player.
                    JsonObject asJsonObject = JsonParser.parseString(msg.toString()).getAsJsonObject();
                    String resourceId = asJsonObject.get("resourceId").getAsString();
                    String pointId = asJsonObject.get("pointId").getAsString();
                    int type = asJsonObject.get("type").getAsInt();
                    if (type == 0) {
                        ActivityUtils.startActivity(ResourcePlayActivity.getIntent(getActivity(), resourceId, pointId));
                    } else {
                        ActivityUtils.startActivity(ClassicResourcePlayActivity.getIntent(getActivity(), resourceId, pointId));
                    }
                }
            });


            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        public void openWebview(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getActivity().getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    JsonObject asJsonObject = JsonParser.parseString(msg.toString()).getAsJsonObject();
                    // The message must be JSON with "url" and "title"; both are passed to a new
                    // WebViewActivity.
                    String url = asJsonObject.get("url").getAsString();
                    String title = asJsonObject.get("title").getAsString();
                    ActivityUtils.startActivity(WebViewActivity.getIntent(getActivity(), url, title));
                    // Only this page title marks the fragment for a reload, which onResume
                    // performs when the user returns.
                    if (title.equals("新增日程")) {
                        shouldRefresh = true;
                    }
                }
            });
            handler.complete(msg + " [ asyn call]");

        }

        @JavascriptInterface
        public void closeWebview(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            // Finishes the host activity before answering the page, with no value returned.
            getActivity().finish();
            handler.complete();
        }

        // 异步注册的函数 Async
        @JavascriptInterface
        public void tokenExpire(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            // Clears the stored login flag and token and opens the login screen. The page then
            // receives the token that was just cleared.
            AbSharedUtil.putBoolean(getActivity(), "is_login", false);
            AbSharedUtil.putString(getActivity(), "token", "");
            ActivityUtils.startActivity(LoginWebViewActivity.getIntent(getActivity().getApplicationContext(), "https://www.sh.smartedu.cn/wisdom-edu-app-mobile-service/proxy/auth/login?target=https://www.sh.smartedu.cn/wisdom-edu-app-mobile/custom/MyPage", "登录"));
            handler.complete(AbSharedUtil.getString(getActivity(), "token"));
        }

        @JavascriptInterface
        public void changedTitleWithText(Object text, String dspWindowId) {
        }

    }

    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Every download is handed to an external app as a view intent on its URL; the WebView
            // itself never saves the file.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
