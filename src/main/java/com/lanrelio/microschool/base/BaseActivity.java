/*
 * Sets up a shared base screen that draws content under a transparent status bar, stacks two
 * full-size overlays over the content, and prepares a loading dialog, an API client and an image
 * loader for subclasses. One overlay is tinted or cleared as an eye-care filter, following a
 * shared-preferences flag that is read on create and again on restart. Resources are rescaled to a
 * 375-unit design width or height. Once the window attaches, the top safe inset is computed and
 * saved to preferences.
 */
package com.lanrelio.microschool.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.http.ApiService;
import com.lanrelio.microschool.http.ServiceGenerator;
import com.lanrelio.microschool.http.VersionApiUrl;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.Anti_hijackingUtils;
import com.lanrelio.microschool.utils.EyeCareColorUtil;

public class BaseActivity extends AppCompatActivity {

    //声明全局加载对话框
    public LoadingDailog loadingDailog;
    private View view;
    public boolean isLogin;
    private FrameLayout eyeCareView;
    protected boolean isEyeCareOpen;
    public ApiService apiService;
    public RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // From Lollipop on, the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // setSystemUiVisibility replaces the whole flag set, so on Marshmallow and later this call
        // drops LAYOUT_STABLE from the call above and asks for dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;//浅色状态栏 + 全屏布局
            getWindow().getDecorView().setSystemUiVisibility(flag);}

        ViewGroup viewGroup = findViewById(android.R.id.content);

        // Adds a transparent layer sized to match the content area.
        view = new FrameLayout(this);
        view.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.addView(view, lp);
        // initEye runs while isEyeCareOpen still holds its default false, so the overlay starts
        // transparent; the stored flag read next decides whether to tint it.
        initEye();
        isEyeCareOpen = AbSharedUtil.getBoolean(this,"isEyeCareOpen",false);
        if (isEyeCareOpen) {
            openEye();
        }
        // Built here so showLoading and dismissLoading work any time after onCreate; calling them
        // earlier would hit a null dialog.
        loadingDailog = new LoadingDailog.Builder(this)
                .setMessage(getText(R.string.loading).toString())
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        // Uses the application instance as context, which SmartApplication sets in its own
        // onCreate before any activity starts.
        ServiceGenerator generator = ServiceGenerator.generate(SmartApplication.getInstance());
        apiService= generator.setEndpoint(VersionApiUrl.class).getApiService(ApiService.class);
        requestManager = Glide.with(this);
    }
    //显示加载对话框
    public void showLoading() {
        loadingDailog.show();
    }

    //隐藏加载对话框
    public void dismissLoading() {
        loadingDailog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is re-read on every resume, so a login or logout done on another screen is
        // seen when the user returns here.
        isLogin = AbSharedUtil.getBoolean(this,"is_login",false);
        Anti_hijackingUtils.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the preference so that an eye-care toggle changed on another screen is applied,
        // or removed, when the user comes back.
        isEyeCareOpen = AbSharedUtil.getBoolean(this,"isEyeCareOpen",false);
        if (isEyeCareOpen) {
            openEye();
        }else {
            closeEye();
        }
    }

    private void initEye() {
        // The overlay is added with addContentView, so it sits above the layout set by
        // setContentView and tints everything beneath it.
        eyeCareView = new FrameLayout(this);
        if (isEyeCareOpen) {
            openEye();
        }else {
            closeEye();
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().addContentView(eyeCareView, lp);
    }


    /**
     * Returns a fixed tint about 26% opaque (alpha 67 of 255); openEye takes its tint from
     * EyeCareColorUtil instead.
     */
    public int getFilterColor() {
        return Color.argb(67, 129, 116, 38);
    }

    /**
     * The null check covers calls made before initEye has created the overlay.
     */
    public void openEye() {
        if (eyeCareView != null) {
            eyeCareView.setBackgroundColor(EyeCareColorUtil.getFilterColor(30));
        }
    }

    public void closeEye() {
        if (eyeCareView != null) {
            eyeCareView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Every resource lookup in this activity, including the dimension read in getStatusBarHeight,
     * is scaled. In portrait the screen width spans 375 units, and in landscape the height does.
     */
    @Override
    public Resources getResources() {
        if (ScreenUtils.isPortrait()) {
            return AdaptScreenUtils.adaptWidth(super.getResources(), 375);
        } else {
            return AdaptScreenUtils.adaptHeight(super.getResources(), 375);
        }
    }

    @Override
    protected void onDestroy() {
        // Pauses any pending Glide loads tied to this activity; the isPaused check skips a second
        // pause.
        super.onDestroy();
        if(requestManager!=null&&!requestManager.isPaused()) {
            requestManager.pauseRequests();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AbSharedUtil.putInt(this,"safe_inset_top",getSafeInsetTop());
    }

    /**
     * Starts from the status bar height and adds a fixed pt offset, converted to pixels, for two
     * listed model strings; the second applies only when its status bar is 39 px. On Android P and
     * later it returns the larger of that value and the cutout's top inset. Example: a 39 px base
     * with an 80 px cutout returns 80.
     */
    public int getSafeInsetTop() {
        int inset = getStatusBarHeight();
        if (DeviceUtils.getModel().equals("SM-G9750")||DeviceUtils.getModel().equals("G9750")) {
            inset += AdaptScreenUtils.pt2Px(20);
        }else if (DeviceUtils.getModel().equals("SM-F9260")&&getStatusBarHeight()==39) {
            inset += AdaptScreenUtils.pt2Px(6);

        }
        final View decor = getWindow().getDecorView();
        if (decor != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets insets = decor.getRootWindowInsets();
                if (insets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    DisplayCutout displayCutout = insets.getDisplayCutout();
                    if (displayCutout != null) {
                        return Math.max(displayCutout.getSafeInsetTop(), inset);
                    }
                }
            }
        }
        return inset;
    }

    /**
     * Reads the platform dimension status_bar_height through the adapted resources; an identifier
     * of 0 means it was not found, and the result then stays 0.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
