/*
 * Main screen after launch: it hosts three tab fragments in one container and switches them from
 * touch listeners on the bottom bar, tracking each fragment by tag so lookups survive recreation.
 * onCreate must run initData before initView, because initData builds apiService and initView
 * assumes it exists before starting the version check. Deep links arriving as intent data are
 * handled in onResume, and push extras arriving via onNewIntent open detail pages. Shared
 * preferences tie the flows together: "is_login" gates the work tab and the link handling,
 * "is_first" gates the privacy dialog, and "ignoreVersion" suppresses automatic update prompts.
 * Agreeing to the privacy dialog is what starts the push SDK.
 */
package com.lanrelio.microschool.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.igexin.sdk.PushManager;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.base.SmartApplication;
import com.lanrelio.microschool.databinding.ActivityHomePageBinding;
import com.lanrelio.microschool.entity.CurrentCalendar;
import com.lanrelio.microschool.fragment.MeFragment;
import com.lanrelio.microschool.fragment.StudyFragment;
import com.lanrelio.microschool.fragment.WorkFragment;
import com.lanrelio.microschool.http.ApiService;
import com.lanrelio.microschool.http.DialogFactory;
import com.lanrelio.microschool.http.DownLoadApkTask;
import com.lanrelio.microschool.http.ServiceGenerator;
import com.lanrelio.microschool.http.VersionApiUrl;
import com.lanrelio.microschool.popu.NetworkErrorPopu;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.DateUtil;
import com.lanrelio.microschool.utils.DeviceUtils;
import com.lanrelio.microschool.utils.TrackHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The whole activity opts out of the CheckResult lint; fields holding fragments are refreshed from
 * the fragment manager by tag on each tab switch rather than trusted as they stand.
 */
@SuppressLint("CheckResult")
public class HomePageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate before anything else; every view access goes through it, so no method
     * that touches views may run earlier.
     */
    private ActivityHomePageBinding binding;
    /**
     * Assigned in initData and again in initView, both times against the VersionApiUrl endpoint;
     * both network requests in this class use it.
     */
    public ApiService apiService;

    /**
     * Created lazily on the first tap of the me tab and added under the tag "me".
     */
    private MeFragment meFragment;

    /**
     * Created lazily on the first tap of the work tab, and only when logged in, under the tag
     * "work".
     */
    private WorkFragment workFragment;

    /**
     * Always created or restored in initView under the tag "study", so the study tab can show it
     * without a null check.
     */
    private StudyFragment studyFragment;

    /**
     * Assigned in initView; the touch listeners use it but only run after initView has finished,
     * so it is set by then.
     */
    private FragmentManager fragmentManager;
    /**
     * Every tab switch begins a fresh transaction here and commits it; a committed transaction is
     * never reused.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Message id from the latest push intent; onNewIntent keeps it so an intent without a "type"
     * extra can retry the stored values.
     */
    private String msgId;

    /**
     * Last message id already routed; comparing against it stops the same push message from
     * opening its page twice.
     */
    private String lastMsgId;

    /**
     * Push message type from the "type" extra: "1" and "2" open detail pages, any other value is
     * only recorded.
     */
    private String type;

    /**
     * Id of the last shared item opened from a deep link.
     */
    private String lastShareId;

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
        // Inflating and setting the content view first is required, since initView reads binding's
        // views straight away.
        binding = ActivityHomePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initView();
        // The notification check runs only for logged-in users; the stored flag defaults to false,
        // so a fresh install skips it.
        if (AbSharedUtil.getBoolean(this, "is_login", false)) {
            checkNotificationEnabled();
        }
        // 第一次使用弹框提示用户隐私政策
        if (AbSharedUtil.getBoolean(this, "is_first", true)) {
            showPrivacyDialog();
        }
        TrackHelper.getInstance(this).track("首页", "页面浏览");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPushExtra();
    }

    /**
     * Both "type" and "id" query parameters must be non-empty. When logged in, type "0" opens the
     * share page whose path ends in Agenda and "1" the one ending in Backlog, each with the id
     * appended; e.g. a link with type=1 and id=42 opens the Backlog page with id=42. Any other
     * type leaves the data in place, so it is read again on each resume but opens nothing. When
     * logged out, the login web page gets type and id passed along instead.
     */
    private void getPushExtra() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        LogUtils.e("scheme:" + scheme);
        if (uri != null) {
            String host = uri.getHost();
            String dataString = intent.getDataString();
            String type = uri.getQueryParameter("type");
            String id = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                if (AbSharedUtil.getBoolean(HomePageActivity.this, "is_login", false)) {
                    if (type.equals("0")) {
                        ActivityUtils.startActivity(WebViewActivity.getIntent(HomePageActivity.this,
                                "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Agenda?isFromShare=1&id=" + id, ""));
                        lastShareId = id;
                        // Cleared only here and in the type "1" branch; it starts as true.
                        isfromWeb = false;
                        // Clearing the data is what stops the next onResume from launching the
                        // same page again.
                        intent.setData(null);
                        intent.removeExtra("type");
                        intent.removeExtra("id");
                    } else if (type.equals("1")) {
                        ActivityUtils.startActivity(WebViewActivity.getIntent(HomePageActivity.this,
                                "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Backlog?isFromShare=1&id=" + id, ""));
                        lastShareId = id;
                        isfromWeb = false;
                        intent.setData(null);
                        intent.removeExtra("type");
                        intent.removeExtra("id");
                    }
                } else {
                    // Type and id go to the login screen as extra arguments, and the data is
                    // cleared below so this screen doesn't send the user to login again on the
                    // next resume.
                    ActivityUtils.startActivity(LoginWebViewActivity.getIntent(HomePageActivity.this,
                            "https://www.sh.smartedu.cn/wisdom-edu-app-mobile-service/proxy/auth/login?target=https://www.sh.smartedu.cn/wisdom-edu-app-mobile/custom/MyPage", "登录", type, id));
                    intent.setData(null);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getPushExtra call in the following onResume see this new intent's
        // data rather than the launch intent.
        setIntent(intent);
        // With a "type" extra, type and msgId are replaced from the intent. Type "1" opens the
        // Agendadetail page and "2" the Backlogdetail page, each with ?id=msgId. Every branch
        // stores msgId in lastMsgId, e.g. type "2" with msgId "7" opens the page once and a second
        // intent with msgId "7" does nothing.
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
            msgId = intent.getStringExtra("msgId");
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(msgId) && !msgId.equals(lastMsgId)) {
                if (type.equals("1")) {
                    ActivityUtils.startActivity(WebViewActivity.getIntent(HomePageActivity.this,
                            "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Agendadetail?id=" + msgId, ""));
                    lastMsgId = msgId;
                } else if (type.equals("2")) {
                    ActivityUtils.startActivity(WebViewActivity.getIntent(HomePageActivity.this,
                            "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Backlogdetail?id=" + msgId, ""));
                    lastMsgId = msgId;
                } else {
                    // Unknown types still mark the id as handled, so a repeat of that message is
                    // ignored too.
                    lastMsgId = msgId;
                }
            }
        } else {
            // Without a "type" extra, the routing reuses the type and msgId kept from an earlier
            // intent, still guarded by lastMsgId.
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(msgId) && !msgId.equals(lastMsgId)) {
                if (type.equals("1")) {
                    ActivityUtils.startActivity(WebViewActivity.getIntent(HomePageActivity.this,
                            "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Agendadetail?id=" + msgId, ""));
                    lastMsgId = msgId;
                } else if (type.equals("2")) {
                    ActivityUtils.startActivity(WebViewActivity.getIntent(HomePageActivity.this,
                            "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Backlogdetail?id=" + msgId, ""));
                    lastMsgId = msgId;
                } else {
                    lastMsgId = msgId;
                }
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initData() {
        // apiService must exist before the calendar request below, which calls through it.
        apiService = ServiceGenerator.generate(SmartApplication.getInstance())
                .setEndpoint(VersionApiUrl.class).getApiService(ApiService.class);
        requestCurrentSchoolCalendar();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Resets all three tabs to their off icons and grey text; each tab handler calls this first
     * and then highlights only its own tab, so exactly one tab looks selected.
     */
    private void initFootBar() {
        binding.ivWorkbench.setImageResource(R.mipmap.icon_tab_workbench_off);
        binding.ivStudy.setImageResource(R.mipmap.icon_tab_study_pre_off);
        binding.ivMe.setImageResource(R.mipmap.icon_tab_me_pre_off);
        binding.tvWorkbench.setTextColor(this.getResources().getColor(R.color.color_7E8299));
        binding.tvStudy.setTextColor(this.getResources().getColor(R.color.color_7E8299));
        binding.tvMe.setTextColor(this.getResources().getColor(R.color.color_7E8299));
    }

    //隐藏所有的Fragment, 避免fragment混乱
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        // Each check is needed because the work and me fragments exist only after their tab is
        // first tapped. The hides are only queued in the given transaction and take effect on
        // commit.
        if (workFragment != null) {
            fragmentTransaction.hide(workFragment);
        }
        if (studyFragment != null) {
            fragmentTransaction.hide(studyFragment);
        }
        if (meFragment != null) {
            fragmentTransaction.hide(meFragment);
        }
    }

    private WindowManager windowManager;
    private FrameLayout fullVideo;
    private boolean isShowCustomView;
    private int width, height;
    private boolean isToolbarShow;
    /**
     * Starts true and is set to false when getPushExtra opens a shared page.
     */
    private boolean isfromWeb = true;
    private boolean isScreenLand = false;
    private View fullScreenView = null;
    private ValueCallback<Uri> mValueCallbackUri;
    private ValueCallback<Uri[]> mValueCallbackUris;
    private String webUrl;

    /**
     * The touch listeners are registered before fragmentManager is assigned further down, which
     * works because they can only fire after this method returns.
     */
    private void initView() {
        binding.viewWork.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_DOWN switches tabs, and returning true consumes every event so the
                // views' own click handling never runs.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The work tab needs a login; otherwise the login web page opens and the
                        // current tab and fragments stay as they are.
                        if (AbSharedUtil.getBoolean(HomePageActivity.this, "is_login", false)) {
                            initFootBar();
                            binding.ivWorkbench.setImageResource(R.mipmap.icon_tab_workbench_on);
                            binding.tvWorkbench.setTextColor(getResources().getColor(R.color.color_4061ff));
                            // Re-reading by tag keeps the fields pointing at the instances the
                            // manager actually holds, e.g. after the activity is recreated.
                            meFragment = (MeFragment) fragmentManager.findFragmentByTag("me");
                            workFragment = (WorkFragment) fragmentManager.findFragmentByTag("work");
                            fragmentTransaction = fragmentManager.beginTransaction();
                            if (workFragment == null) {
                                workFragment = new WorkFragment();
                                // Adding with the tag "work" is what lets the lookup above find
                                // this instance on later taps instead of adding a duplicate.
                                fragmentTransaction.add(R.id.fragment_container, workFragment, "work");
                            }
                            // The hide also covers a fragment just added in this transaction; the
                            // show below overrides it for the work fragment, leaving only that one
                            // visible.
                            hideAllFragments(fragmentTransaction);
                            if (meFragment != null) {
                                // Capping hidden fragments at STARTED moves them out of resumed,
                                // so only the visible fragment is resumed and gets onResume when
                                // it is shown.
                                fragmentTransaction.setMaxLifecycle(meFragment, Lifecycle.State.STARTED);
                            }
                            if (studyFragment != null) {
                                fragmentTransaction.setMaxLifecycle(studyFragment, Lifecycle.State.STARTED);
                            }
                            fragmentTransaction.show(workFragment).setMaxLifecycle(workFragment, Lifecycle.State.RESUMED).commit();
                            TrackHelper.getInstance(HomePageActivity.this).track("首页", "工作台使用情况");
                        } else {
                            ActivityUtils.startActivity(LoginWebViewActivity.getIntent(HomePageActivity.this,
                                    "https://www.sh.smartedu.cn/wisdom-edu-app-mobile-service/proxy/auth/login?target=https://www.sh.smartedu.cn/wisdom-edu-app-mobile/custom/MyPage", "登录"));
                        }
                        break;
                }
                return true;
            }
        });

        binding.viewStudy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The study tab needs no login, and studyFragment is never null here
                        // because initView always sets it.
                        initFootBar();
                        binding.ivStudy.setImageResource(R.mipmap.icon_tab_study_on);
                        binding.tvStudy.setTextColor(getResources().getColor(R.color.color_4061ff));
                        workFragment = (WorkFragment) fragmentManager.findFragmentByTag("work");
                        meFragment = (MeFragment) fragmentManager.findFragmentByTag("me");
                        fragmentTransaction = fragmentManager.beginTransaction();
                        hideAllFragments(fragmentTransaction);
                        if (meFragment != null) {
                            fragmentTransaction.setMaxLifecycle(meFragment, Lifecycle.State.STARTED);
                        }
                        if (workFragment != null) {
                            fragmentTransaction.setMaxLifecycle(workFragment, Lifecycle.State.STARTED);
                        }
                        // Showing and resuming within the same commit keeps one fragment visible
                        // and resumed at any time.
                        fragmentTransaction.show(studyFragment).setMaxLifecycle(studyFragment, Lifecycle.State.RESUMED).commit();
                        TrackHelper.getInstance(HomePageActivity.this).trackTabbarStudy("首页", "推荐");
                        break;
                }
                return true;
            }
        });

        binding.viewMe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initFootBar();
                        binding.ivMe.setImageResource(R.mipmap.icon_tab_me_on);
                        binding.tvMe.setTextColor(getResources().getColor(R.color.color_4061ff));
                        workFragment = (WorkFragment) fragmentManager.findFragmentByTag("work");
                        meFragment = (MeFragment) fragmentManager.findFragmentByTag("me");
                        fragmentTransaction = fragmentManager.beginTransaction();
                        // The me fragment is created on first use with the tag "me", the same way
                        // the work tab creates its fragment.
                        if (meFragment == null) {
                            meFragment = new MeFragment();
                            fragmentTransaction.add(R.id.fragment_container, meFragment, "me");
                        }
                        hideAllFragments(fragmentTransaction);
                        if (workFragment != null) {
                            fragmentTransaction.setMaxLifecycle(workFragment, Lifecycle.State.STARTED);
                        }
                        if (studyFragment != null) {
                            fragmentTransaction.setMaxLifecycle(studyFragment, Lifecycle.State.STARTED);
                        }
                        fragmentTransaction.show(meFragment).setMaxLifecycle(meFragment, Lifecycle.State.RESUMED).commit();
                        break;
                }
                return true;
            }
        });

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // After recreation the manager restores the fragment tagged "study", so it is looked up
        // first; adding a new one then would stack two instances in the container.
        studyFragment = (StudyFragment) fragmentManager.findFragmentByTag("study");
        if (studyFragment == null) {
            studyFragment = new StudyFragment();
            fragmentTransaction.add(R.id.fragment_container, studyFragment, "study");
        }
        // Only the study fragment is added at startup, which makes it the initial visible tab.
        fragmentTransaction.commit();

        binding.ivWorkbench.setOnClickListener(this);
        binding.tvWorkbench.setOnClickListener(this);
        binding.ivStudy.setOnClickListener(this);
        binding.tvStudy.setOnClickListener(this);
        binding.ivMe.setOnClickListener(this);
        binding.tvMe.setOnClickListener(this);
        // Rebuilds the same service as initData; the version check below needs it.
        apiService = ServiceGenerator.generate(SmartApplication.getInstance())
                .setEndpoint(VersionApiUrl.class).getApiService(ApiService.class);
        //检查版本更新
        if (NetworkUtils.isConnected()) {
            requestCheckVersion(true);
        }

    }

    /**
     * @todo 当前学校校历开始结束日期
     */
    private void requestCurrentSchoolCalendar() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("releaseDate", DateUtil.formatDate(new Date(System.currentTimeMillis())));
        apiService.getCurrentCalendar(AbSharedUtil.getString(this, "token"), param).enqueue(new Callback<CurrentCalendar>() {
            @Override
            public void onResponse(Call<CurrentCalendar> call, retrofit2.Response<CurrentCalendar> response) {
                loadingDailog.dismiss();
                if (response.code() == 200) {
                    CurrentCalendar body = response.body();
                    if (body.getStatus().equals("200")) {
                        AbSharedUtil.putString(HomePageActivity.this, "startDate", body.getData().getStartDate());
                        AbSharedUtil.putString(HomePageActivity.this, "endDate", body.getData().getEndDate());
                    }
                }
            }

            @Override
            public void onFailure(Call<CurrentCalendar> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());
            }
        });
    }

    /**
     * @param automatic 是否自动更新  true是自动更新，false是手动更新
     * @todo 请求检测更新
     */
    private void requestCheckVersion(boolean automatic) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("equipment", "Android/HarmonyOS");
        apiService.checkVersion(param).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    // The status comes back as a string and is compared with "200"; any other
                    // value leaves the screen unchanged.
                    if (body.get("status").getAsString().equals("200")) {
                        JsonObject data = body.get("data").getAsJsonObject();
                        String edi_code = data.get("edi_code").getAsString();
                        String edi_num = data.get("edi_num").getAsString();
                        String edi_package = data.get("edi_package").getAsString();
                        String edi_new_content = data.get("edi_new_content").getAsString();
                        String edi_force_update = data.get("edi_force_update").getAsString();
                        if (automatic) {
                            //跳过用户已忽略的版本
                            if (Integer.parseInt(edi_code) > AppUtils.getAppVersionCode() && !SPUtils.getInstance().getString("ignoreVersion").equals(edi_num)){
                                getVersionDialog(edi_package, edi_force_update, edi_new_content, edi_num);
                            }
                        } else {
                            if (Integer.parseInt(edi_code) > DeviceUtils.getVersionCode(HomePageActivity.this)) {
                                getVersionDialog(edi_package, edi_force_update, edi_new_content, edi_num);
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
                // A failed request shows the connection-failure toast for automatic and manual
                // checks alike.
                ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                        .setBgColor(getResources().getColor(R.color.toast_bg))
                        .setGravity(Gravity.CENTER, 0, 0).show("网络链接失败！");
            }
        });
    }


    /**
     * Builds the update dialog from the server fields. edi_force_update "1" hides the cancel
     * button and switches the update button's background, leaving update as the only way out.
     * Update requests both storage permissions and downloads edi_package only when all are
     * granted. Cancel stores edi_num as "ignoreVersion", so later automatic checks skip that
     * version.
     */
    private void getVersionDialog(String edi_package, String edi_force_update, String edi_new_content, String edi_num) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null, false);
        TextView versionCancelUpdateView = view.findViewById(R.id.version_cancel_update_view);
        TextView versionUpdateView = view.findViewById(R.id.version_update_view);
        TextView textUpdateView = view.findViewById(R.id.text_update);
        // Strips <br> and <br/> tags and turns each literal backslash-n pair into a real line
        // break, e.g. "A<br>B" followed by a backslash and n becomes "AB" plus a line break.
        textUpdateView.setText(edi_new_content.replaceAll("<br>", "").replaceAll("<br/>", "").replace("\\n", "\n"));

        if (edi_force_update.equals("1")) {
            versionCancelUpdateView.setVisibility(View.GONE);
            versionUpdateView.setBackgroundResource(R.drawable.shape_cor_update);
        } else {
            versionCancelUpdateView.setVisibility(View.VISIBLE);
            versionUpdateView.setBackgroundResource(R.drawable.shape_cor_right);
        }

        final Dialog dialog = DialogFactory.createDialog(this, view);
        // Turning off both back-key and outside-touch cancelling means only the two buttons can
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        versionUpdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the permission request, so the system permission prompt
                // is not covered by it.
                dialog.dismiss();
                XXPermissions.with(HomePageActivity.this).permission(Permission.WRITE_EXTERNAL_STORAGE).permission(Permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            new DownLoadApkTask(HomePageActivity.this).execute(edi_package);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // If the user chose never to be asked again, a toast explains it and the
                        // app's permission settings page opens, since a new request would not show
                        // a prompt.
                        if (never) {
                            ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                                    .setBgColor(getResources().getColor(R.color.toast_bg))
                                    .setGravity(Gravity.CENTER, 0, 0).show("被永久拒绝授权，请手动授予读写文件夹权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(HomePageActivity.this, permissions);
                        } else {
                            ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                                    .setBgColor(getResources().getColor(R.color.toast_bg))
                                    .setGravity(Gravity.CENTER, 0, 0).show("获取读写文件夹权限失败");
                        }
                    }
                });

            }
        });
        versionCancelUpdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.getInstance().put("ignoreVersion",edi_num);
                dialog.dismiss();
            }
        });

    }

    /**
     * @todo 获取虚拟按键bar的高度
     */
    public static int getVirtualBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            Class.forName("android.view.Display")
                    .getMethod("getRealMetrics", DisplayMetrics.class)
                    .invoke(defaultDisplay, outMetrics);
            realHeight = outMetrics.heightPixels;
            return realHeight - defaultDisplay.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * @todo 检测是否开启了推送通知，没有打开的话显示弹框
     */
    private void checkNotificationEnabled() {
        boolean notifyEnable = isNotificationEnabled(this);
        Log.i("push", "is notification enabled: " + notifyEnable);
        if (!notifyEnable) {
            goSetting();
        }
    }

    /**
     * Shows a non-cancelable dialog with a custom layout put into its window after show(). The two
     * buttons are looked up afterwards, so they resolve against that layout. Either button closes
     * the dialog.
     */
    private void goSetting() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_go_setting, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        TextView tvGoSet = dialog.findViewById(R.id.tv_go_set);
        tvGoSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到系统设置页面，让用户打开App通知权限
                Intent intent = new Intent();
                // Picks the settings screen by SDK level: 26 and up pass the package through
                // EXTRA_APP_PACKAGE, 21 to 25 use the same action with "app_package" and "app_uid"
                // extras, and older versions open the app details page from a package Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    //其他低于Android 5.0的版本
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                }
                // NEW_TASK starts the settings screen in its own task, separate from this app's
                // stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    //第一次使用提示隐私政策弹框
    private void showPrivacyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_policy, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        TextView tvContent = view.findViewById(R.id.tv_content);

        // The text comes from the inflated layout, so the spans depend on the exact titles written
        // there.
        String desStr = tvContent.getText().toString();
        SpannableString spannableString = new SpannableString(desStr);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(HomePageActivity.this,
                        "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/userPrivacy",""));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);//去除超链接的下划线
                ds.setColor(Color.BLUE);//设置超链接文字颜色
            }
        };
        ClickableSpan agreement = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(HomePageActivity.this,
                        "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/userAgreement",""));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);//去除超链接的下划线
                ds.setColor(Color.BLUE);//设置超链接文字颜色
            }
        };

        int length = "《用户协议》".length();
        int index = desStr.indexOf("《用户协议》");
        spannableString.setSpan(agreement, index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int index2 = desStr.indexOf("《隐私政策》");
        spannableString.setSpan(clickableSpan, index2, index2 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpans, and the transparent
        // highlight removes the tint shown while a link is pressed.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confrim);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreeing records consent, stops the dialog from appearing again, and only then
                // starts the push SDK.
                AbSharedUtil.putBoolean(HomePageActivity.this, "privacyPolicy", true);
                AbSharedUtil.putBoolean(HomePageActivity.this, "is_first", false);
                initPush();
                dialog.dismiss();
            }
        });
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining also sets "is_first" to false, so the dialog won't reappear, and the
                // push SDK is not started from here.
                AbSharedUtil.putBoolean(HomePageActivity.this, "privacyPolicy", false);
                AbSharedUtil.putBoolean(HomePageActivity.this, "is_first", false);
                dialog.dismiss();
            }
        });
    }

    /**
     * 手机是否开启通知
     *
     * @param context
     * @return true 表示开启, false表示未开启
     */
    public boolean isNotificationEnabled(Context context) {

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * Only the privacy dialog's confirm button calls this, so push starts only after consent.
     */
    private void initPush() {
        PushManager.getInstance().initialize(this);
    }

}
