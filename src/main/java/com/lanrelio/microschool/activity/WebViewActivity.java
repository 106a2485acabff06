/*
 * Hosts an embedded web page that loads either a URL or an HTML string from the launching Intent,
 * and lets page scripts call native functions through a bridge object registered as SHEDU_SPACE.
 * onCreate inflates the layout and calls initData, initView and initEvent in that order. initData
 * reads the extras. initView builds the chrome client (video full screen, file chooser), the
 * settings, the page client, the download listener and the bridge, then loads the content. A file
 * upload runs from onShowFileChooser through a permission request to takePhoto; the chooser result
 * returns in onActivityResult, goes to the pending ValueCallback, and that callback is then
 * cleared. Screen sizes captured in initView are reused when rotating, and back navigation walks
 * history while skipping some entries.
 */
package com.lanrelio.microschool.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.stetho.common.LogUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.base.SmartApplication;
import com.lanrelio.microschool.databinding.ActivityWebviewBinding;
import com.lanrelio.microschool.http.ApiService;
import com.lanrelio.microschool.http.DialogFactory;
import com.lanrelio.microschool.http.DownLoadApkTask;
import com.lanrelio.microschool.http.ServiceGenerator;
import com.lanrelio.microschool.http.VersionApiUrl;
import com.lanrelio.microschool.popu.NetworkErrorPopu;
import com.lanrelio.microschool.popu.ShareWechatPopu;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.AndroidBug5497Workaround;
import com.lanrelio.microschool.utils.TrackHelper;
import com.lanrelio.microschool.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wendu.dsbridge.CompletionHandler;

/**
 * Function:跳转链接界面
 */
public class WebViewActivity extends BaseActivity {
    private static final int REQUEST_CODE_SCAN = 0x02;
    private static final int REQUEST_CODE_PHOTO_UPLOAD = 0x03;
    /**
     * Request code for the image chooser started by takePhoto; onActivityResult sends this code to
     * chooseBelow or chooseAbove, depending on which upload callback is pending.
     */
    private final int REQUEST_CODE = 1234;
    /**
     * Filled from the Intent extras in initData; title is also passed as the page label to the
     * TrackHelper calls made from the bridge.
     */
    private String webUrl, title,content;
    /**
     * Read and cleared by onActivityCallBack and clearUpload; inside this class they are only ever
     * set to null, so a value reaches them only through the public setters.
     */
    private ValueCallback<Uri> mValueCallbackUri;
    private ValueCallback<Uri[]> mValueCallbackUris;
    /**
     * Single-Uri upload callback stored by the openFileChooser overloads and answered once in
     * chooseBelow.
     */
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Array upload callback stored by onShowFileChooser; it is answered in chooseAbove, or with
     * null when permissions are denied.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * File Uri that takePhoto asks the camera to write to; chooseBelow and chooseAbove return it
     * when the result has no Intent, and updatePhotos scans it.
     */
    private Uri imageUri;
    private FrameLayout fullVideo;
    private boolean isShowCustomView;
    private boolean isScreenLand = false; //判断是否是横屏的变量
    /**
     * Both url and title must be non-null, because startsWith and contains are called on them
     * directly. For URLs on the platform host prefix, or any title containing the "更多应用" text, the
     * title is blanked unless it is one of three allowed titles. For example, a platform URL
     * titled "基础课程" keeps its title, while the same URL titled "X" gets an empty title. Every
     * other URL keeps the title it was given.
     */
    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        if (url.startsWith("https://www.sh.smartedu.cn") || title.contains("更多应用")) {
            if (title.equals("名师面对面") || title.equals("基础课程") || title.equals("阅读原文")){
                intent.putExtra("title", title);
            }else {
                intent.putExtra("title", "");
            }
        } else {
            intent.putExtra("title", title);
        }
        return intent;
    }
    /**
     * Puts only "content", so webUrl is null in the started activity and initView takes the
     * loadDataWithBaseURL branch when content is non-empty.
     */
    public static Intent getIntent(Context context, String content) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("content", content);
        return intent;
    }
    /**
     * Screen size stored in portrait terms by initView and used by onConfigurationChanged to size
     * the WebView on each rotation.
     */
    private int width, height;
    private WindowManager windowManager;
    /**
     * Built in initView against the VersionApiUrl endpoint; requestCheckVersion depends on it, so
     * it must not be called before initView.
     */
    public ApiService apiService;
    private ActivityWebviewBinding binding;
    @Override
    protected void onStart() {
        super.onStart();
        if (!NetworkUtils.isConnected()) {
            NetworkErrorPopu networkErrorPopu = new NetworkErrorPopu(this);
            networkErrorPopu.setPopupGravity(Gravity.CENTER);
            networkErrorPopu.showPopupWindow();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AndroidBug5497Workaround.assistActivity(this);
        initData();
        initView();
        initEvent();
    }

    /**
     * The toolbar back icon finishes the activity at once, without the history walk done in
     * onBackPressed.
     */
    private void initEvent() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!isLogin){
            if ("https://www.sh.smartedu.cn/wisdom-edu-app-mobile/newAbout".equals(webUrl)){
                binding.webview.reload();
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }

    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.webview.setEnabled(true);
            binding.webview.requestFocus();
            return super.onTouchEvent(event);
        }else if (event.getAction() == MotionEvent.ACTION_UP){
            binding.webview.setEnabled(true);
            binding.webview.requestFocus();
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In portrait the stored sizes are restored; in landscape they are swapped. For example,
        // with width 1080 and height 2400, landscape gives the WebView 2400 wide by 1080 high.
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT: //竖屏
                isScreenLand = false;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.webview.getLayoutParams();
                params.height = height;
                params.width = width;
                // Releases the PORTRAIT lock that onHideCustomView sets, so the device can rotate
                // freely again after a video leaves full screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            case Configuration.ORIENTATION_LANDSCAPE: //横屏
                isScreenLand = true;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.webview.getLayoutParams();
                params2.height = width;
                params2.width = height;
                break;
        }
        // Focus is requested again because the window flag changes above can move focus away from
        // the WebView.
        binding.webview.requestFocus();
    }
    @Override
    public void onBackPressed() {
        // 获取 WebView 的历史记录
        WebBackForwardList history = binding.webview.copyBackForwardList();
        int i = -1;

        while (binding.webview.canGoBackOrForward(i)) {
            // 获取历史记录中的前一个 URL
            String previousUrl = history.getItemAtIndex(history.getCurrentIndex() + i).getUrl();

            // 如果前一个 URL 不是网络 URL 或者是 "https://wx.tenpay.com/",则跳过
            if (!URLUtil.isNetworkUrl(previousUrl) || previousUrl.toLowerCase().startsWith("https://wx.tenpay.com")) {
                i--;
            } else {
                // 前进或后退到前一个 URL
                binding.webview.goBackOrForward(i);
                return; // 返回，避免调用父类的 onBackPressed
            }
        }

        // 如果无法成功前进或后退，则调用父类的 onBackPressed 退出 Activity
        super.onBackPressed();
    }



    /**
     * title is null for content-only launches; TextView shows null as empty text.
     */
    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        webUrl = intent.getStringExtra("url");
        content = intent.getStringExtra("content");
        binding.tvTitle.setText(title);
        fullVideo = binding.fullVideo; //视频全屏参数
        // Removing these extras means later calls to getIntent() on this activity no longer see
        // "type" or "id".
        intent.removeExtra("type");
        intent.removeExtra("id");
    }
    /**
     * Measures the screen, installs all WebView clients, settings and the bridge, and only then
     * loads; a load started earlier would run without the bridge or page client.
     */
    private void initView() {
        alphaAnimation();
        // Stores portrait-oriented sizes in either orientation. For example, a landscape screen of
        // 2400x1080 gives width 1080 and height 2400.
        if (ScreenUtils.isLandscape()){
            height = ScreenUtils.getScreenWidth();
            width = ScreenUtils.getScreenHeight();
        }else {
            height = ScreenUtils.getScreenHeight();
            width = ScreenUtils.getScreenWidth();
        }
        LogUtils.e("宽度：" + width + "高度：" + height + "虚拟" + getVirtualBarHeight(WebViewActivity.this));
        LogUtils.e("设备厂商为： " + DeviceUtils.getManufacturer());
        LogUtils.e("设备型号为： " + DeviceUtils.getModel());
        // A transparent background lets the layout behind the WebView show through until the page
        // paints.
        binding.webview.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        windowManager = getWindowManager();
        // 设置setWebChromeClient对象
        binding.webview.setWebChromeClient(new WebChromeClient() {
            /**
             * 显示视频播放回调
             *
             * @param view
             * @param callback
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The player view is added as a separate application window through the
                // WindowManager, so it covers the whole activity. fullScreenView keeps the same
                // reference for onHideCustomView, which must remove exactly this view.
                windowManager.addView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION));
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                hideSystemUI(view);
                fullScreenView = view;
                // Forces landscape for playback; onConfigurationChanged then resizes the WebView
                // through its landscape branch.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            /**
             * 隐藏视频播放回调
             */
            @Override
            public void onHideCustomView() {
                // Removes the window added in onShowCustomView and locks portrait; the portrait
                // branch of onConfigurationChanged then switches back to sensor rotation.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                windowManager.removeViewImmediate(fullScreenView);
                fullScreenView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                }
            }

            // None of the three overloads carries @Override; each one reaches this private method,
            // which stores the single-Uri callback and opens the chooser without asking for
            // permissions.
            private void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.e("FileChooser", "运行方法 openFileChooser-1");
                mUploadCallbackBelow = uploadMsg;
                takePhoto();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.e("FileChooser", "运行方法 openFileChooser-2 (acceptType: " + acceptType + ")");
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.e("FileChooser", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
                openFileChooser(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                Log.e("FileChooser", "运行方法 onShowFileChooser");
                mUploadCallbackAboveL = uploadMsg;
                XXPermissions.with(WebViewActivity.this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    takePhoto();
                                }
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Answering null completes the page's pending file request with no
                                // selection, so the page can open the chooser again later.
                                mUploadCallbackAboveL.onReceiveValue(null);
                                if (never) {
                                    ToastUtils.make()
                                            .setTextColor(getResources().getColor(R.color.white))
                                            .setBgColor(getResources().getColor(R.color.toast_bg))
                                            .setGravity(Gravity.CENTER, 0, 0)
                                            .show("被永久拒绝授权，请手动授予拍照和文件读写权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(WebViewActivity.this, permissions);
                                } else {
                                    ToastUtils.make()
                                            .setTextColor(getResources().getColor(R.color.white))
                                            .setBgColor(getResources().getColor(R.color.toast_bg))
                                            .setGravity(Gravity.CENTER, 0, 0)
                                            .show("获取权限失败");
                                }
                            }
                        });
                return true;
            }
        });
        //获取WebView设置对象
        WebSettings settings = binding.webview.getSettings();
        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置支持js，是WebView与js进行交互的一个重要配置。
        settings.setJavaScriptEnabled(true);
        // Appends "; Weixiao" to the default user agent, so served pages and scripts can tell
        // requests from this app apart by that suffix.
        settings.setUserAgentString(settings.getUserAgentString() + "; Weixiao");
        LogUtils.e(settings.getUserAgentString());
        settings.setSupportZoom(true);//  support zoom
        settings.setBuiltInZoomControls(true); // display zoom control
        settings.setDisplayZoomControls(false); // do not display zoom button
        settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        // LOAD_NO_CACHE makes every load go to the network, so pages always reflect the server
        // state; offline loads therefore fail.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTP subresources on HTTPS pages are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } else {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Remote debugging is turned on only when the app carries the debuggable flag. The method
        // is static, so invoke gets a null target, and any exception is ignored so setup
        // continues.
        try {
            Class clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(null, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
        } catch (Exception e) {
        }
        MyWebViewClient myWebViewClient = new MyWebViewClient();
        //设置Web视图
        binding.webview.setWebViewClient(myWebViewClient);
        binding.webview.setDownloadListener(new MyWebViewDownLoadListener());
        // Registers the bridge under the namespace SHEDU_SPACE, so page scripts call the
        // JsAppNativeApi methods with that prefix; it must be registered before loadUrl so the
        // first page can use it.
        binding.webview.addJavascriptObject(new JsAppNativeApi(), "SHEDU_SPACE");
        apiService = ServiceGenerator.generate(SmartApplication.getInstance()).setEndpoint(VersionApiUrl.class).getApiService(ApiService.class);
        //网络可用时加载web
        if (NetworkUtils.isConnected()) {
            // HTML content is used only when it is non-empty and no URL was given; with a null
            // base URL, relative links in the content have nothing to resolve against.
            if (!TextUtils.isEmpty(content) && TextUtils.isEmpty(webUrl)){
                binding.webview.loadDataWithBaseURL(null,content,"text/html","utf-8",null);
            }else {
                binding.webview.loadUrl(webUrl);
            }
        }
    }
    /**
     * Builds one-second fade-in and fade-out animations that hiddenNavigatioBar reuses. It runs
     * first in initView so both exist before any bridge call.
     */
    private void alphaAnimation() {
        alphaAniShow = new AlphaAnimation(0, 1);
        alphaAniShow.setDuration(1000);
        alphaAniHide = new AlphaAnimation(1, 0);
        alphaAniHide.setDuration(1000);
    }
    /**
     * The photo path sits in the public Pictures directory, named IMG_ plus a yyyyMMdd_HHmmss
     * stamp and .jpg. The gallery pick is the chooser's main entry and the camera capture is added
     * as an extra initial intent; the result comes back under REQUEST_CODE.
     */
    private void takePhoto() {
        String IMAGE_DIRECTORY = Environment.getExternalStorageDirectory() +
                File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        // The locale only affects the calendar conventions; the default time zone still sets the
        // stamp.
        CharSequence timeStamp = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        imageUri = Uri.fromFile(new File(IMAGE_DIRECTORY + imageFileName));
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        //“拍照”的隐式Intent，将Camera图片的输出路径传递过去
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
        this.startActivityForResult(chooserIntent, REQUEST_CODE);
    }
    private void requestPermissions() {
        // Asks the platform directly for storage and camera permissions under request code 101.
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                101
        );

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            onActivityCallBack(uri);
                        } else if (data.getClipData() != null) {
                            ClipData uriList = data.getClipData();
                            int len = uriList.getItemCount();
                            if (len > 0) {
                                Uri[] uris = new Uri[len];
                                for (int i = 0; i < len; i++) {
                                    uris[i] = uriList.getItemAt(i).getUri();
                                }
                                onActivityCallBack(uris);
                            } else {
                                ToastUtils.make()
                                        .setTextColor(getResources().getColor(R.color.white))
                                        .setBgColor(getResources().getColor(R.color.toast_bg))
                                        .setGravity(Gravity.CENTER, 0, 0)
                                        .show("获取数据为空");
                            }
                        } else {
                            ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                                    .setBgColor(getResources().getColor(R.color.toast_bg))
                                    .setGravity(Gravity.CENTER, 0, 0)
                                    .show("获取数据为空");
                        }
                    }
                } else {
                    // 重新获得权限
                    clearUpload();
                }
                break;
            // The single-Uri callback takes priority. The array callback is answered only when no
            // single-Uri request is pending, and the toast appears when neither is pending.
            case REQUEST_CODE:
                if (mUploadCallbackBelow != null) {
                    chooseBelow(resultCode, data);
                } else if (mUploadCallbackAboveL != null) {
                    chooseAbove(resultCode, data);
                } else {
                    ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                            .setBgColor(getResources().getColor(R.color.toast_bg))
                            .setGravity(Gravity.CENTER, 0, 0)
                            .show("发生错误");
                }
                break;
            default:
                break;
        }
    }

    // 单文件回调的选择结果处理
    private void chooseBelow(int resultCode, Intent data) {
        Log.e("FileChooser", "返回调用方法--chooseBelow");
        if (RESULT_OK == resultCode) {
            // A media scan of imageUri is requested on every OK result, whichever entry the user
            // picked.
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Log.e("FileChooser", "系统返回URI：" + result.toString());
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                Log.e("FileChooser", "自定义结果：" + imageUri.toString());
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }

        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;
    }

    // 多文件回调的选择结果处理
    private void chooseAbove(int resultCode, Intent data) {
        Log.e("FileChooser", "返回调用方法--chooseAbove");
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] uris = new Uri[]{result};
                    for (int i = 0, len = uris.length; i < len; i++) {
                        Log.e("FileChooser", "系统返回URI：" + uris[i].toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(uris);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                Log.e("FileChooser", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    // 更新照片
    private void updatePhotos() {
        // 通知相册更新
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * A null Uri is ignored. The array callback takes priority and gets the Uri wrapped in a
     * one-element array, and only the callback that was answered is cleared.
     */
    public void onActivityCallBack(Uri uri) {
        if (uri == null) {
            return;
        }
        if (getValueCallbackUris() != null) {
            Uri[] uris = new Uri[1];
            uris[0] = uri;
            getValueCallbackUris().onReceiveValue(uris);
            setValueCallbackUris(null);
        } else if (getValueCallbackUri() != null) {
            getValueCallbackUri().onReceiveValue(uri);
            setValueCallbackUri(null);
        }
    }

    /**
     * A single-Uri callback receives only the first element; for example, three picked images
     * deliver only uris[0]. If onReceiveValue throws, the setter after it is skipped, so that
     * callback stays set.
     */
    public void onActivityCallBack(Uri[] uris) {
        if (uris == null) {
            return;
        }
        try {
            if (getValueCallbackUris() != null) {
                getValueCallbackUris().onReceiveValue(uris);
                setValueCallbackUris(null);
            } else if (getValueCallbackUri() != null) {
                getValueCallbackUri().onReceiveValue(uris[0]);
                setValueCallbackUri(null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Answers null to whichever callback is pending, the array callback first, and clears it so
     * the page is not left waiting.
     */
    private void clearUpload() {
        if (getValueCallbackUris() != null) {
            getValueCallbackUris().onReceiveValue(null);
            setValueCallbackUris(null);
        } else if (getValueCallbackUri() != null) {
            getValueCallbackUri().onReceiveValue(null);
            setValueCallbackUri(null);
        }
    }

    public ValueCallback<Uri[]> getValueCallbackUris() {
        return mValueCallbackUris;
    }

    public void setValueCallbackUris(ValueCallback<Uri[]> mValueCallbackUris) {
        this.mValueCallbackUris = mValueCallbackUris;
    }

    public ValueCallback<Uri> getValueCallbackUri() {
        return mValueCallbackUri;
    }

    public void setValueCallbackUri(ValueCallback<Uri> mValueCallbackUri) {
        this.mValueCallbackUri = mValueCallbackUri;
    }
    /**
     * Removes session and persistent cookies and writes the change to storage. Below Lollipop,
     * createInstance must come before CookieSyncManager.getInstance, which throws when no instance
     * exists.
     */
    private void clearCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }
    /**
     * On a successful reply with status "200", the published edi_code is compared with the
     * installed version code. For example, edi_code "35" against installed version 34 opens the
     * dialog; against 35, auto mode stays silent and manual mode shows the up-to-date toast. Auto
     * mode also skips a version whose name matches the stored ignoreVersion. A non-200 status is
     * silent, while a network failure toasts in both modes.
     */
    private void requestCheckVersion(boolean isAuto) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("equipment", "Android/HarmonyOS");
        apiService.checkVersion(map).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    // The body and every data field are read without checks; a non-numeric
                    // edi_code throws from parseInt inside the callback.
                    String code = body.get("status").getAsString();
                    if (code.equals("200")) {
                        JsonObject data = body.get("data").getAsJsonObject();
                        String publishVersionCode = data.get("edi_code").getAsString();
                        String publishVersionName = data.get("edi_num").getAsString();
                        String downloadUrl = data.get("edi_package").getAsString();
                        String updateContent = data.get("edi_new_content").getAsString();
                        String forceUpdate = data.get("edi_force_update").getAsString();
                        if (isAuto) {
                            if (Integer.parseInt(publishVersionCode) > com.lanrelio.microschool.utils.DeviceUtils.getVersionCode(WebViewActivity.this)) {
                                if (!SPUtils.getInstance().getString("ignoreVersion").equals(publishVersionName)) {
                                    getVersionDialog(downloadUrl, forceUpdate, updateContent, publishVersionName);
                                }
                            }
                        } else {
                            if (Integer.parseInt(publishVersionCode) > com.lanrelio.microschool.utils.DeviceUtils.getVersionCode(WebViewActivity.this)) {
                                getVersionDialog(downloadUrl, forceUpdate, updateContent, publishVersionName);
                            } else {
                                ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                                        .setBgColor(getResources().getColor(R.color.toast_bg))
                                        .setGravity(Gravity.CENTER, 0, 0).show("您当前已是最新版本！");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                        .setBgColor(getResources().getColor(R.color.toast_bg))
                        .setGravity(Gravity.CENTER, 0, 0).show("网络链接失败！");
            }
        });
    }
    /**
     * The dialog cannot be dismissed by back or by an outside touch. With forceUpdate "1" the
     * cancel button is hidden, so Update, which starts DownLoadApkTask on downloadUrl, is the only
     * way out. Cancel stores the version name, so later automatic checks skip that version.
     */
    private void getVersionDialog(String downloadUrl, String forceUpdate, String updateContent, String publishVersionName) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_update, null, false);
        TextView tvCancel = contentView.findViewById(R.id.version_cancel_update_view);
        TextView tvUpdate = contentView.findViewById(R.id.version_update_view);
        TextView tvContent = contentView.findViewById(R.id.text_update);
        // Removes the <br> and <br/> tags and turns each literal backslash-n pair into a real
        // newline. For example, "A<br>\\nB" becomes "A", a newline, then "B".
        String textUpdateContent = updateContent.replaceAll("<br>", "").replaceAll("<br/>", "").replace("\\n", "\n");
        tvContent.setText(textUpdateContent);
        if (forceUpdate.equals("1")) {
            tvCancel.setVisibility(View.GONE);
            tvUpdate.setBackgroundResource(R.drawable.shape_cor_update);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvUpdate.setBackgroundResource(R.drawable.shape_cor_right);
        }
        Dialog dialog = DialogFactory.createDialog(this, contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                DownLoadApkTask downApkTask = new DownLoadApkTask(WebViewActivity.this);
                downApkTask.execute(downloadUrl);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.getInstance().put("ignoreVersion", publishVersionName);
                dialog.dismiss();
            }
        });
    }
    // 1.1 获取当前屏幕的真实宽高
    public static int getVirtualBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int virtualBarHeight = 0;
        try {
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            virtualBarHeight = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return virtualBarHeight;
    }
    private class MyWebViewDownLoadListener implements DownloadListener {
        /**
         * Every download is handed to whichever app handles ACTION_VIEW for the URL; the user
         * agent, content type and length are not passed along.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            // 指定下载地址
            Uri uri = Uri.parse(url);
            // 通过系统的浏览器下载
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
    /**
     * 根据文件类型构造打开该文件的Intent
     */
    public Intent getFileIntent(File file) {
        // The MIME type comes from the file extension, and FLAG_ACTIVITY_NEW_TASK lets the Intent
        // be started from a context that is not an activity.
        Uri uri = Uri.fromFile(file);
        //设置intent的file与MimeType
        String type = getMIMEType(file);
        Log.i("tag", "type=" + type);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;
    }
    /**
     * 将文件写入SD卡
     */
    public void writeToSDCard(String fileName, InputStream input) {
        // The data is written to the root of external storage, and only when that storage is
        // mounted. Try-with-resources closes only the output stream; the caller still owns input
        // and must close it. Errors are logged and never rethrown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCard = Environment.getExternalStorageDirectory();
            File file = new File(sdCard, fileName);

            try (FileOutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[2 * 1024];
                int size;
                // read returns -1 at the end of the stream, and only size bytes are written each
                // time. For example, 5000 bytes go out as 2048, 2048 and then 904.
                while ((size = input.read(buffer)) != -1) {
                    output.write(buffer, 0 ,size);
                }
                output.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            Log.i("tag", "NO SDCard.");
        }
    }
    /**
     * 根据文件后缀名获得对应的MIME类型。
     *
     * @param file
     */
    private String getMIMEType(File file) {
        String type = "*/*";
        String fileName = file.getName();
        //获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fileName.lastIndexOf(".");
        /* 获取文件的后缀名*/
        String end = fileName.substring(dotIndex + 1, fileName.length()).toLowerCase();
        if (end.equals("")) return type;
        //在MIME和文件类型的匹配表中找到对应的MIME类型。
        if (end.equals("pdf")) {
            type = "application/pdf";//
        } else if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") ||
                end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio/*";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video/*";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") ||
                end.equals("jpeg") || end.equals("bmp")) {
            type = "image/*";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*/*";
        }
        return type;
    }

    //隐藏状态栏与的底部导航栏方法一
    private void hideSystemUI(View view) {
        // Enables regular immersive mode.
        // For "lean back" mode, remove SYSTEM_UI_FLAG_IMMERSIVE.
        // Or for "sticky immersive," replace it with SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }
    //显示状态栏与的底部导航栏
    private void showSystemUI(View view) {
        // Keeps the layout flags but drops the hiding flags, so the bars return while the content
        // keeps drawing under them without a relayout.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }
    /**
     * 全屏函数，隐藏状态栏与底部导航栏
     */
    private void fullScreen(View view) {
        // Only KitKat gets IMMERSIVE_STICKY. On other versions, hiding the navigation bar without
        // an immersive flag lasts only until the next touch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }
    @Override
    public int getStatusBarHeight() {
        int result = 0;
        // The framework's status_bar_height dimension is looked up by name; an id of 0 means it
        // was not found, and the result stays 0.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The WebView calls JavascriptInterface methods on its own thread, not the main thread, so
     * every method that touches views, the WebView or activities posts that work to the main
     * looper. Methods that take a CompletionHandler answer asynchronously, while those without one
     * return their value directly.
     */
    class JsAppNativeApi {
        @JavascriptInterface
        //判断是否在App打开弹出框
        public void isInNativeApp(Object msg, CompletionHandler<JSONObject> handler) {
            LogUtils.e(msg.toString());
            Map<String, String> isInNativeApp = new HashMap<>();
            isInNativeApp.put("system", "Android");
            // navBarHeight is the stored safe_inset_top value minus 30, sent as a string; a stored
            // 90 is reported as "60".
            int safeInsetTop = AbSharedUtil.getInt(WebViewActivity.this,"safe_inset_top");
            isInNativeApp.put("navBarHeight", safeInsetTop-30+"");
            JSONObject jsonObject = new JSONObject(isInNativeApp);
            handler.complete(jsonObject);
        }

        @JavascriptInterface
        //获取用户信息
        public void userInfo(Object msg, CompletionHandler<JSONObject> handler) {
            LogUtils.e(msg.toString());
            Map<String, String> userInfo = new HashMap<>();
            userInfo.put("token",AbSharedUtil.getString(WebViewActivity.this,"token"));
            userInfo.put("uid",AbSharedUtil.getString(WebViewActivity.this,"uid"));
            userInfo.put("eduId",AbSharedUtil.getString(WebViewActivity.this,"eduId"));
            userInfo.put("identity",AbSharedUtil.getString(WebViewActivity.this,"identity"));
            userInfo.put("userType",AbSharedUtil.getString(WebViewActivity.this,"userType"));

            JSONObject jsonObject = new JSONObject(userInfo);
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    // 只给平台自己的页面
                    Uri page = Uri.parse(String.valueOf(binding.webview.getUrl()));
                    if (isLogin && "https".equals(page.getScheme()) && "www.sh.smartedu.cn".equals(page.getEncodedAuthority())){
                        handler.complete(jsonObject);
                    }else {
                        handler.complete(null);
                    }
                }
            });
        }

        @JavascriptInterface
        //获取App版本
        public void appVersion(Object msg, CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            // Completes at once on the bridge thread with the installed version name.
            handler.complete(com.lanrelio.microschool.utils.DeviceUtils.getVersionName(WebViewActivity.this));
        }
        @JavascriptInterface
        //点击了“确定”后,关闭当前WebView页面
        public void closeWebview(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getMainLooper());
            // Finishes the activity before acknowledging, both on the main thread, so the script's
            // completion arrives only after the close has been requested.
            mainHandler.post(new Runnable() {
                public void run() {
                    WebViewActivity.this.finish();
                    handler.complete();
                }
            });

        }

        @JavascriptInterface
        //课程进度中點击了确认按钮或未选中情况下点击确认按钮，进度返回到课程进度列表页后“刷新”进度列表
        public void refreshScheduleList(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getMainLooper());
            // Acknowledges the call after a hop to the main thread; nothing else is done here.
            mainHandler.post(new Runnable() {
                public void run() {
                    handler.complete();
                }
            });

        }

        @JavascriptInterface
        //课程选择中提交成功后，需要刷新待办
        public void refreshTodoList(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getMainLooper());
            // Acknowledges the call after a hop to the main thread; nothing else is done here.
            mainHandler.post(new Runnable() {
                public void run() {
                    handler.complete();
                }
            });

        }

        @JavascriptInterface
        //Token失效后的通知App方法
        public void tokenExpire(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            AbSharedUtil.putBoolean(WebViewActivity.this, "is_login", false);
            AbSharedUtil.putString(WebViewActivity.this, "token", "");
            handler.complete(AbSharedUtil.getString(WebViewActivity.this, "token"));
        }

        @JavascriptInterface
        // 含有一些WebView中有导航条的H5页面，进入和退出时需要隐藏／展示原生导航，以达到Web页面的全屏效果
        public void hiddenNavigatioBar(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            // The message is parsed on the bridge thread. A "hidden" value of "0" fades the
            // toolbar in, and any other value fades it out, with the animation started before the
            // visibility change. The handler completes right away, before the main thread has
            // applied the change.
            JsonObject asJsonObject = JsonParser.parseString(msg.toString()).getAsJsonObject();
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    if (asJsonObject.get("hidden").getAsString().equals("0")) {
                        binding.toolbar.startAnimation(alphaAniShow);
                        binding.toolbar.setVisibility(View.VISIBLE);
                    } else {
                        binding.toolbar.startAnimation(alphaAniHide);
                        binding.toolbar.setVisibility(View.GONE);
                    }
                }
            });
            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
//打开Webview  url：webview打开地址     title：webview标题
        public void openWebview(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    JsonObject asJsonObject = JsonParser.parseString(msg.toString()).getAsJsonObject();
                    String url = "", title = "";
                    if (asJsonObject.has("url") && !asJsonObject.get("url").isJsonNull()) {
                        url = asJsonObject.get("url").getAsString();
                    }
                    if (asJsonObject.has("title") && !asJsonObject.get("title").isJsonNull()) {
                        title = asJsonObject.get("title").getAsString();
                    }
                    if (!TextUtils.isEmpty(url)){
                        ActivityUtils.startActivity(getIntent(WebViewActivity.this, url, title));
                    }else {
                        ToastUtils.showShort("原文链接失效，暂时无法访问");
                    }

                }
            });

            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        //调起系统分享功能，统一调用App的分享功能，具体分享平台由App决定
        //url：要分享的地址   title：要分享的标题
        public void shareAction(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    JsonObject jsonObject = JsonParser.parseString(msg.toString()).getAsJsonObject();
                    String shareUrl = jsonObject.get("url").getAsString();
                    String shareTitle = jsonObject.get("title").getAsString();
                    String descrip = jsonObject.get("desText").getAsString();
                    if (WXEntryActivity.isWeChatAppInstalled(WebViewActivity.this)) {
                        ShareWechatPopu shareWechatPopu = new ShareWechatPopu(WebViewActivity.this, shareUrl, shareTitle, descrip);
                        shareWechatPopu.setPopupGravity(Gravity.BOTTOM)
                                .showPopupWindow();
                    } else {
                        ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                                .setBgColor(getResources().getColor(R.color.toast_bg))
                                .setGravity(Gravity.CENTER, 0, 0)
                                .show("请您先安装微信再分享！");
                    }
                }
            });

            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        //收藏，取消收藏，统一调用App的方法
        public void collectionActionUpload(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    JsonObject asJsonObject = JsonParser.parseString(msg.toString()).getAsJsonObject();
                    String collectType = asJsonObject.get("collectType").getAsString();
                    TrackHelper.getInstance(WebViewActivity.this).trackCollection(title, collectType);
                }
            });
            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        //当H5进入第三方系统做相关操作时，统一调用App该方法进行埋点上报
        public void webvisitActionUpload(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    JsonObject asJsonObject = JsonParser.parseString(msg.toString()).getAsJsonObject();
                    String targetUrl = asJsonObject.get("targetUrl").getAsString();
                    String targetName = asJsonObject.get("targetName").getAsString();
                    String systemName = asJsonObject.get("systemName").getAsString();
                    String systemType = asJsonObject.get("systemType").getAsString();
                    TrackHelper.getInstance(WebViewActivity.this).trackThirdPartApp(title, targetUrl, targetName,
                            systemName,systemType);
                }
            });
            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        //回退
        public void webviewGoBack(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    if (binding.webview.canGoBack()) {
                        binding.webview.goBack();
                    } else {
                        finish();
                    }
                }
            });

            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        public void playResourceById(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    String resourceId = msg.toString();
                    ActivityUtils.startActivity(ResourcePlayActivity.getIntent(WebViewActivity.this, resourceId));
                }
            });

            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        //打开在线客服，未登录时先跳转登录
        public void jumpWebChat(Object msg, CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    if (AbSharedUtil.getBoolean(WebViewActivity.this,"is_login",false)){
                        String nickName = "{\"nickName\":\""+AbSharedUtil.getString(WebViewActivity.this,"userName") +"\"}";
                        String clientId = AbSharedUtil.getString(WebViewActivity.this,"uid");
                        String customField = String.format("{\"id\":\"%s\",\"clazz\":\"%s\",\"grade\":\"%s\",\"school\":\"%s\",\"section\":\"%s\"}",AbSharedUtil.getString(WebViewActivity.this,"uid"),AbSharedUtil.getString(WebViewActivity.this,"className"),AbSharedUtil.getString(WebViewActivity.this,"gradeName"),AbSharedUtil.getString(WebViewActivity.this,"userSchool"),AbSharedUtil.getString(WebViewActivity.this,"sectionName"));
                        try {
                            String url = "https://webchat.7moor.com/wapchat.html?accessId=YOUR_7MOOR_ACCESS_ID&fromUrl=https://www.sh.smartedu.cn/&urlTitle=%E4%B8%8A%E6%B5%B7%E5%BE%AE%E6%A0%A1App&language=ZHCN&clientId="+Uri.encode(clientId)+"&otherParams="+Uri.encode(nickName)+"&customField="+Uri.encode(customField);
                            ActivityUtils.startActivity(WebViewActivity.getIntent(WebViewActivity.this, url,""));
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        String loginUrl = "https://www.sh.smartedu.cn/wisdom-edu-app-mobile-service/proxy/auth/login?target=https://www.sh.smartedu.cn/wisdom-edu-app-mobile/custom/MyPage";
                        ActivityUtils.startActivity(LoginWebViewActivity.getIntent(WebViewActivity.this, loginUrl,"登录"));
                    }

                }
            });
            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        //跳转到本地易教平台对应的视频页面播放该视频
        public void resourceVideoPlay(Object msg, final CompletionHandler<String> handler) {
            LogUtils.e(msg.toString());
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    // Both ids must be non-empty before "type" is read; a type of 0 opens
                    // ResourcePlayActivity, and any other value opens ClassicResourcePlayActivity.
                    JsonObject asJsonObject = JsonParser.parseString(msg.toString()).getAsJsonObject();
                    String resourceId = "",pointId = "";
                    if (asJsonObject.has("resourceId") && !asJsonObject.get("resourceId").isJsonNull()) {
                        resourceId = asJsonObject.get("resourceId").getAsString();
                    }
                    if (asJsonObject.has("pointId") && !asJsonObject.get("pointId").isJsonNull()) {
                        pointId = asJsonObject.get("pointId").getAsString();
                    }
                    if (!TextUtils.isEmpty(resourceId) && !TextUtils.isEmpty(pointId)){
                        if (asJsonObject.get("type").getAsInt() == 0){
                            ActivityUtils.startActivity(ResourcePlayActivity.getIntent(WebViewActivity.this, resourceId, pointId));
                        }else {
                            ActivityUtils.startActivity(ClassicResourcePlayActivity.getIntent(WebViewActivity.this, resourceId, pointId));
                        }
                    }
                }
            });

            handler.complete(msg + " [ asyn call]");
        }

        @JavascriptInterface
        public String setStatusBarBackgroundColor(Object msg) {
            LogUtils.e(msg.toString());
            int color = Color.parseColor((String) msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BarUtils.setStatusBarColor(WebViewActivity.this, color);
                }
            });
            return msg.toString();
        }

        @JavascriptInterface
//文本复制，调用App方法
        public void copyToClipboard(Object msg) {
        }

        @JavascriptInterface
//title变更，调用App方法
        public void changedTitleWithText(Object msg, String text) {

        }

        @JavascriptInterface
//隐藏NavView
        public void hiddenNavView(Object msg) {
        }

        @JavascriptInterface
//显示NavView
        public void showNavView(Object msg) {

        }

        @JavascriptInterface
//向H5提供NavView最下端的Y值，Ｈ５页面需要根据此Ｙ值判断Header的传递逻辑
        public String webViewFormY(Object msg) {
            return "0";
        }

        @JavascriptInterface
        public String getDeviceSystem(Object msg) {
            // Fixed answer; nothing about the device is queried.
            return "ANDROID";
        }
    }

    /**
     * Built by alphaAnimation and shared across hiddenNavigatioBar calls.
     */
    private AlphaAnimation alphaAniShow;
    private AlphaAnimation alphaAniHide;
    private boolean isToolbarShow;
    /**
     * The window view added by onShowCustomView; null while no video is in full screen.
     */
    private View fullScreenView=null;
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme().equals("lls") || uri.getScheme().equals("classin")) {
                try {
                    // App的schema
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // 没有安装该app时提示用户
                    ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                            .setBgColor(getResources().getColor(R.color.toast_bg))
                            .setGravity(Gravity.CENTER, 0, 0)
                            .show("请先安装相应app再打开");
                }
                return true;
            } else {
                return false;
            }
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            LogUtil.e("web", "页面加载ssl onReceivedSslError = " + error.toString());
            // Cancelling on any certificate error means such pages never load; the error is only
            // logged.
            handler.cancel();
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.e("onReceivedError" + error.getDescription());
            // Hides the loading indicator so it does not stay on screen after a failed load; this
            // overload is called only on API 23 and later.
            binding.loading.setVisibility(View.GONE);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page re-enables and focuses the WebView and shows the loading indicator
            // until onPageFinished or onReceivedError hides it.
            binding.webview.setEnabled(true);
            binding.webview.requestFocus();
            binding.loading.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.loading.setVisibility(View.GONE);
            Log.e("shouldOverrideUrl:", " url: " + url);
            // Cookies set by each finished page, such as a login session, are written to storage
            // right away instead of waiting for onPause.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        }
    }
}
