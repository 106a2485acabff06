/*
 * Settings screen that keeps the eye-care switch, logout button and update badge in line with
 * flags stored through AbSharedUtil, and lets the user clear cache, open info pages, check for
 * updates and log out. onCreate inflates the binding, fills the static views in initView, then
 * wires listeners in initEvent. onResume runs after that on every return to the screen, re-reading
 * the login and eye-care flags and running a silent version check. Both the silent and the tapped
 * version checks go through requestCheckVersion; a tapped check that finds a newer build opens
 * getVersionDialog, which can start an APK download once storage permissions are granted.
 */
package com.lanrelio.microschool.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.igexin.sdk.PushManager;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.databinding.ActivitySettingBinding;
import com.lanrelio.microschool.http.DialogFactory;
import com.lanrelio.microschool.http.DownLoadApkTask;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.CacheDataManager;
import com.lanrelio.microschool.utils.DeviceUtils;
import com.lanrelio.microschool.utils.TrackHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;
    /**
     * Re-read from the "is_login" flag in each onResume; in this class it only decides whether the
     * logout button is shown.
     */
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initView runs before initEvent, so restoring the switch state does not reach the change
        // listener, and opening the screen neither rewrites the preference nor records a tracking
        // event.
        initView();
        initEvent();
        TrackHelper.getInstance(this).track("设置","页面浏览");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume so that returning from another screen, such as a login, updates
        // the logout button without recreating the activity.
        isLogin = AbSharedUtil.getBoolean(this,"is_login",false);
        Boolean isEyeCareOpen = AbSharedUtil.getBoolean(this,"isEyeCareOpen",false);
        if (isEyeCareOpen){
            // setChecked with a value the switch already holds fires no change event, so the
            // listener's openEye will not run here; the next line applies eye-care mode directly.
            binding.swEyecare.setChecked(true);
            //护眼模式开启
            openEye();
        }else {
            binding.swEyecare.setChecked(false);
        }

        if (isLogin){
            binding.tvLogout.setVisibility(View.VISIBLE);
        }else {
            binding.tvLogout.setVisibility(View.GONE);
        }
        // Passing false makes the check silent: it only shows or hides the update badge, with no
        // dialog and no "already latest" toast.
        requestCheckVersion(false);
    }

    private void initEvent() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //    关于我们
        binding.rlytAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(SettingActivity.this,"https://www.sh.smartedu.cn/wisdom-edu-app-mobile/newAbout",""));
            }
        });
        //    更新说明
        binding.rlytHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(SettingActivity.this,"https://www.sh.smartedu.cn/wisdom-edu-app-mobile/versionList",""));
            }
        });
        //    隐私政策
        binding.rlytPrivatePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(SettingActivity.this,"https://www.sh.smartedu.cn/wisdom-edu-app-mobile/userPrivacy",""));
            }
        });
        //    用户协议
        binding.rlytUserPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(SettingActivity.this,"https://www.sh.smartedu.cn/wisdom-edu-app-mobile/userAgreement",""));
            }
        });
        //护眼模式
        binding.swEyecare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference written here is what initView and onResume read, so the choice
                // survives leaving and reopening the screen.
                if (isChecked){
                    //护眼模式开启
                    openEye();
                    AbSharedUtil.putBoolean(SettingActivity.this,"isEyeCareOpen",true);
                    TrackHelper.getInstance(SettingActivity.this).track("设置","使用护眼模式");
                }else {
                    //护眼模式关闭
                    closeEye();
                    AbSharedUtil.putBoolean(SettingActivity.this,"isEyeCareOpen",false);
                }
            }
        });
        //清理缓存
        binding.rlytClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared first and its size is then measured again, so the label
                // shows what is left after clearing rather than the old size.
                CacheDataManager.clearAllCache(SettingActivity.this);
                ToastUtils.make().setTextColor(getResources().getColor(R.color.white)).setBgColor(getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER,0,0)
                        .show("清除缓存成功");
                TrackHelper.getInstance(SettingActivity.this).track("设置","清除缓存");
                // If measuring the size throws, the label keeps its previous text and the screen
                // goes on running.
                try {
                    binding.tvCacheSize.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //    更新检测
        binding.rlytCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCheckVersion(true);
            }
        });
        //退出登录
        binding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The token is read here before the line that blanks it further down; if the two
                // steps were swapped, the request would carry an empty token. The call is
                // asynchronous, and local logout below goes ahead at once without waiting for the
                // reply.
                apiService.logout(AbSharedUtil.getString(SettingActivity.this,"token")).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.code() == 200){
                            JsonObject object = response.body();
                            if (object.get("status").getAsString().equals("200")){

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        LogUtils.e(t.getMessage());
                    }
                });
                // The push alias is unbound only when the privacy-policy flag is set; the uid is
                // read here before it is cleared a few lines below, so the order matters.
                boolean privacyPolicyAccepted = AbSharedUtil.getBoolean(SettingActivity.this, "privacyPolicy", false);
                if (privacyPolicyAccepted){
                    PushManager.getInstance().unBindAlias(getApplicationContext(), AbSharedUtil.getString(SettingActivity.this,"uid"),false);
                }
                // Session fields are overwritten with false or empty strings rather than removed,
                // so later reads get those values instead of their defaults.
                AbSharedUtil.putBoolean(SettingActivity.this,"is_login",false);
                AbSharedUtil.putString(SettingActivity.this,"token","");
                AbSharedUtil.putString(SettingActivity.this,"uid","");
                AbSharedUtil.putString(SettingActivity.this,"userName","");
                AbSharedUtil.putString(SettingActivity.this,"eduId","");
                AbSharedUtil.putString(SettingActivity.this,"identity","");
                AbSharedUtil.putString(SettingActivity.this,"sectionCode","");
                AbSharedUtil.putString(SettingActivity.this,"sectionName","");
                AbSharedUtil.putString(SettingActivity.this,"gradeCode","");
                AbSharedUtil.putString(SettingActivity.this,"gradeName","");
                // The button is hidden directly because the isLogin field is not refreshed until
                // the next onResume.
                binding.tvLogout.setVisibility(View.GONE);

                ToastUtils.make().setTextColor(getResources().getColor(R.color.white)).setBgColor(getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER,0,0)
                        .show("登出成功");
                // Web storage and cookies are cleared as well, so pages opened later in web views
                // do not keep the previous session.
                WebStorage.getInstance().deleteAllData();
                clearCookies();
            }
        });

    }

    /**
     * Removes every cookie in the shared web view cookie store, choosing the API by platform
     * level.
     */
    private void clearCookies() {
        // On older platforms CookieSyncManager must be created before its getInstance is used in
        // the else branch.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above removal is asynchronous with no callback, and flush then writes
            // the emptied store to disk.
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Fills the views whose content does not depend on the login state: the eye-care switch, the
     * cache size and the version label.
     */
    private void initView() {
        Boolean isOpenEye = AbSharedUtil.getBoolean(this,"isEyeCareOpen",false);
        if (isOpenEye){
            binding.swEyecare.setChecked(true);
        }else {
            binding.swEyecare.setChecked(false);
        }
        try {
            binding.tvCacheSize.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A version name such as "2.4.0" appears as "V2.4.0".
        binding.tvVersionName.setText(String.format("V%s",AppUtils.getAppVersionName()));
    }

    /**
     * Posts the given settingType to a fixed endpoint and, on a body status of "200", opens the
     * page in data.html_interface in WebViewActivity.
     */
    private void findSettingInfo(int type){
        HashMap<String,Object> params = new HashMap<>();
        params.put("settingType",type);
        apiService.findSettings("https://www.sh.smartedu.cn/cn-front-uat/settings/find-settings",params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()){
                    JsonObject object = response.body();
                    if (object.get("status").getAsString().equals("200")){
                        JsonObject dataObj = object.get("data").getAsJsonObject();
                        String url = dataObj.get("html_interface").getAsString();
                        // An empty URL leads to no navigation, and types other than 1, 2 and 3
                        // leave the switch without opening anything.
                        if (!TextUtils.isEmpty(url)){
                            switch (type){
                                case 1:
                                    ActivityUtils.startActivity(WebViewActivity.getIntent(SettingActivity.this,url));
                                    break;
                                case 2:
                                    ActivityUtils.startActivity(WebViewActivity.getIntent(SettingActivity.this,url));
                                    break;
                                case 3:
                                    ActivityUtils.startActivity(WebViewActivity.getIntent(SettingActivity.this,url));
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ToastUtils.make().setTextColor(getResources().getColor(R.color.white)).setBgColor(getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER,0,0)
                        .show("网络链接失败！");
            }
        });
    }

    /**
     * 版本检测
     * @param click 是否为点击
     */
    private void requestCheckVersion(boolean click) {
        // Asks the server for the latest published release for this platform; click picks between
        // interactive feedback and a silent badge update.
        HashMap<String, Object> params = new HashMap<>();
        params.put("equipment","Android/HarmonyOS");
        apiService.checkVersion(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()){
                    JsonObject object = response.body();
                    // The HTTP result and the body's own "status" field must both indicate success
                    // before any data fields are read.
                    if (object.get("status").getAsString().equals("200")){
                        JsonObject dataObj = object.get("data").getAsJsonObject();
                        String publishVersionCode = dataObj.get("edi_code").getAsString();//版本号
                        String publishVersionName = dataObj.get("edi_num").getAsString();//版本名
                        String downloadUrl = dataObj.get("edi_package").getAsString();//版本下载地址
                        String newContent = dataObj.get("edi_new_content").getAsString();//升级内容
                        String forceUpdate = dataObj.get("edi_force_update").getAsString();//是否强制更新
                        if (click){
                            // edi_code is compared as an integer with the installed version code:
                            // for example, a published "25" against an installed 24 gives 25 > 24,
                            // so the dialog opens; a published "24" gives the "already latest"
                            // toast.
                            if (Integer.parseInt(publishVersionCode)>DeviceUtils.getVersionCode(SettingActivity.this)){
                                getVersionDialog(downloadUrl,forceUpdate,newContent,publishVersionName);
                            }else {
                                ToastUtils.make().setTextColor(getResources().getColor(R.color.white)).setBgColor(getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER,0,0)
                                        .show("当前已是最新版本！");
                            }
                        }else {
                            // The same comparison in silent mode only sets the badge: newer shows
                            // it, equal or older hides it.
                            if (Integer.parseInt(publishVersionCode)>DeviceUtils.getVersionCode(SettingActivity.this)){
                                binding.viewCanUpdate.setVisibility(View.VISIBLE);
                            }else {
                                binding.viewCanUpdate.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // This toast appears for silent resume checks as well as tapped ones.
                ToastUtils.make().setTextColor(getResources().getColor(R.color.white)).setBgColor(getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER,0,0)
                        .show("网络链接失败！");
            }
        });
    }

    /**
     * Builds and shows the update dialog; forceUpdate decides whether the user may decline, and
     * downloadUrl is passed to DownLoadApkTask when the user confirms.
     */
    private void getVersionDialog(String downloadUrl, String forceUpdate, String newContent, String publishVersionName) {
        View dialog_update = LayoutInflater.from(this).inflate(R.layout.dialog_update, null, false); //获取布局;
        TextView cancel_update_view = dialog_update.findViewById(R.id.version_cancel_update_view);//取消更新
        TextView update_view = dialog_update.findViewById(R.id.version_update_view);//确定更新
        TextView updateInfo = dialog_update.findViewById(R.id.text_update);//更新内容
        //更新内容替换html换行标识
        String updateBody = newContent.replaceAll("<br>", "")
                .replaceAll("<br/>", "").replace("\\n", "\n");
        // The literal two-character sequence backslash-n becomes a real line break and <br> tags
        // are dropped, so "Fixes<br>\nNew layout" becomes "Fixes", a line break, then "New
        // layout".
        updateInfo.setText(updateBody);

        //强制更新
        if (forceUpdate.equals("1")) {
            // Only the exact string "1" forces an update; any other value keeps the cancel button
            // and switches the confirm button to the right-side drawable.
            cancel_update_view.setVisibility(View.GONE);
            update_view.setBackgroundResource(R.drawable.shape_cor_update);
        } else {
            cancel_update_view.setVisibility(View.VISIBLE);
            update_view.setBackgroundResource(R.drawable.shape_cor_right);
        }

        //创建dialog
        Dialog dialog = DialogFactory.createDialog(this, dialog_update);
        // With both outside touches and the back key blocked, the buttons are the only way to
        // close the dialog, and in forced mode only the update button is left.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        //确定更新 跳转更新界面
        update_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before permissions are requested, so after a denial it does
                // not come back and the user has to check for updates again.
                dialog.dismiss();
                XXPermissions.with(SettingActivity.this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The download starts only when every requested permission was
                                // granted; a partial grant does nothing.
                                if (all) {
                                    DownLoadApkTask downLoadApkTask = new DownLoadApkTask(SettingActivity.this);
                                    downLoadApkTask.execute(downloadUrl);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never means the permission was permanently denied, so the app's
                                // permission settings page is opened for manual granting.
                                if (never) {
                                    ToastUtils.make().setTextColor(getResources().getColor(R.color.white)).setBgColor(getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER,0,0)
                                            .show("被永久拒绝授权，请手动授予读写文件夹权限");
                                    XXPermissions.startPermissionActivity(SettingActivity.this, permissions);
                                } else {
                                    ToastUtils.make().setTextColor(getResources().getColor(R.color.white)).setBgColor(getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER,0,0)
                                            .show("获取读写文件夹权限失败");
                                }
                            }
                        });
            }
        });

        //取消更新
        cancel_update_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The declined version's name is stored under "ignoreVersion" through SPUtils
                // before the dialog closes.
                SPUtils.getInstance().put("ignoreVersion", publishVersionName);
                dialog.dismiss();
            }
        });

    }

}
