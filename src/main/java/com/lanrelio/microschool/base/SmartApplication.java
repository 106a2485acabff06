/*
 * Application entry point that stores itself in a static field for global access. It then
 * initialises the utility library, registers with WeChat, configures the update checker and
 * records a launch event. Static helpers expose the WeChat API object and keep a counter of
 * visible activities that reports whether the app is in the foreground.
 */
package com.lanrelio.microschool.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.DateUtil;
import com.lanrelio.microschool.utils.TrackHelper;
import com.lanrelio.microschool.utils.WxUtils;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

public class SmartApplication extends Application {
    private static final int CHECK_NO_NEW_VERSION = 1;
    private static final String TAG = "SmartApplication";
    private static int activityVisibleCount;
    private static IWXAPI api;
    private static SmartApplication application;
    
    public static SmartApplication getInstance() {
        return application;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance returns this object for everything run later in
        // onCreate and for activities created afterwards.
        application = this;
        // utilcode's own provider hands it the Application on a device; this build merges no library manifests.
        Utils.init(this);
        regToWx(this);
        initVersionUpdate();
        uploadTrackInfo();
    }
    
    private void initX5() {
        // Allows the X5 core to download over mobile data, then starts its environment with
        // callbacks that do nothing.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
            }
            
            @Override
            public void onCoreInitFinished() {
            }
        });
    }
    
    public void uploadTrackInfo() {
        // The flag defaults to true and is written false at the end, so only the first launch, or
        // the first after app data is cleared, records activation with a timestamp. Later launches
        // record a plain start event.
        boolean isFirstStart = AbSharedUtil.getBoolean(this, "is_first_start", true);
        if (isFirstStart) {
            TrackHelper.getInstance(this).track(DateUtil.getDateTime(), "", "app激活");
        } else {
            TrackHelper.getInstance(this).track("", "app启动");
        }
        AbSharedUtil.putBoolean(this,"is_first_start",false);
    }
    
    private void initVersionUpdate() {
        // Checks for updates with GET on Wi-Fi only, in manual mode, sending this app's version
        // code and package name; silent install is allowed.
        XUpdate.get()
                .debug(true)
                .isWifiOnly(true)
                .isGet(true)
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新失败监听器
                    @Override
                    public void onFailure(UpdateError error) {
                        // Errors whose code equals CHECK_NO_NEW_VERSION stay silent; any other
                        // failure shows a short toast.
                        if (error.getCode() != CHECK_NO_NEW_VERSION) {
                            //除“没有新版本”外，提示错误信息
                            ToastUtils.showShort(error.toString());
                        }
                    }
                })
                .supportSilentInstall(true)//支持静默安装
                .init(this);
    }
    
    private void regToWx(final Context context) {
        //将该app注册到微信
        final String APP_ID = WxUtils.appId;
        WxUtils.api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        WxUtils.api.registerApp(APP_ID);
        
        //微信刷新时重新注册
        IntentFilter filter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The receiver is registered on the application context for the life of the process, so
        // the app registers again each time the refresh broadcast arrives.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WxUtils.api.registerApp(APP_ID);
            }
        };
        context.registerReceiver(receiver, filter);
    }
    
    public static IWXAPI getApi() {
        return WxUtils.api;
    }
    
    public static boolean isAppRunningFront() {
        return activityVisibleCount > 0;
    }
    
    /**
     * Callers pair each true with a false. The counter never drops below zero: two shows followed
     * by three hides leave it at 0, and isAppRunningFront then reports false.
     */
    public static void setIsAppRunningFront(boolean visible) {
        if (visible) {
            activityVisibleCount++;
        } else if (activityVisibleCount > 0) {
            activityVisibleCount--;
        }
    }
}
