/*
 * Hosts a login web page and watches its navigation. When a page that starts loading is the
 * post-login page and carries a token query parameter, the token and a login flag are saved and
 * the user profile is fetched. The profile fields are stored as strings in shared preferences.
 * Whether or not that fetch succeeds, the activity then closes, first opening an agenda or to-do
 * page if the launch intent carried a type and an id.
 */
package com.lanrelio.microschool.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.igexin.sdk.PushManager;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.UserInfo;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.TrackHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Function:登录界面
 */
public class LoginWebViewActivity extends WebViewActivity {
    /**
     * Optional target to open after login; only a type of "0" or "1" together with a non-empty id
     * leads anywhere.
     */
    private String type, id;

    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, LoginWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * Adds the post-login target to the basic intent. With the first form both values read back as
     * null, so loginFinish simply closes.
     */
    public static Intent getIntent(Context context, String url, String title, String type, String id) {
        Intent intent = getIntent(context, url, title);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //WebViewActivity.initData 会移除 type、id
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        super.onCreate(savedInstanceState);
        WebView webView = findViewById(R.id.webview);
        // Installed after super.onCreate, once the web view exists, so that login redirects pass
        // through this client.
        webView.setWebViewClient(new LoginWebViewClient());
    }

    class LoginWebViewClient extends MyWebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //登录成功后跳转到 custom/MyPage 并携带 token
            String token = Uri.parse(url).getQueryParameter("token");
            if (url.contains("custom/MyPage") && !TextUtils.isEmpty(token)) {
                AbSharedUtil.putBoolean(LoginWebViewActivity.this, "is_login", true);
                AbSharedUtil.putString(LoginWebViewActivity.this, "token", token);
                requestUserInfo(token);
            }
        }
    }

    private void requestUserInfo(String token) {
        // Profile fields are stored only when the HTTP code is 200 and the body status is "200"
        // with data. identity goes through String.valueOf, so whatever its type, it is stored as
        // text.
        apiService.getUserInfoNew(token).enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                if (response.code() == 200) {
                    UserInfo userInfo = response.body();
                    if (userInfo.getStatus().equals("200") && userInfo.getData() != null) {
                        UserInfo.DataBean data = userInfo.getData();
                        AbSharedUtil.putString(LoginWebViewActivity.this, "uid", data.getId());
                        AbSharedUtil.putString(LoginWebViewActivity.this, "userName", data.getName());
                        AbSharedUtil.putString(LoginWebViewActivity.this, "eduId", data.getEduId());
                        AbSharedUtil.putString(LoginWebViewActivity.this, "identity", String.valueOf(data.getIdentity()));
                        AbSharedUtil.putString(LoginWebViewActivity.this, "userType", data.getUserType());
                        AbSharedUtil.putString(LoginWebViewActivity.this, "className", data.getClassName());
                        AbSharedUtil.putString(LoginWebViewActivity.this, "userSchool", data.getUserSchool());
                        AbSharedUtil.putString(LoginWebViewActivity.this, "sectionName", data.getSectionName());
                        AbSharedUtil.putString(LoginWebViewActivity.this, "gradeName", data.getGradeName());
                        TrackHelper.getInstance(LoginWebViewActivity.this).trackLogin("登录", "统一身份认证");
                        // The push alias is bound to the user id only once the privacy-policy flag
                        // is set; the default of false means no binding.
                        if (AbSharedUtil.getBoolean(LoginWebViewActivity.this, "privacyPolicy", false)) {
                            PushManager.getInstance().bindAlias(getApplicationContext(), data.getId());
                        }
                    }
                }
                // loginFinish runs on every reply, successful or not, and also on failure, so the
                // screen always closes once the profile call ends.
                loginFinish();
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                LogUtils.e(t.getMessage());
                loginFinish();
            }
        });
    }

    /**
     * 关闭登录页，带 type、id 时打开日程(0)或待办(1)
     */
    private void loginFinish() {
        // With an empty id, or any type other than "0" or "1", nothing opens and the activity just
        // finishes. The id is appended as a query value, and the opened page gets an empty title.
        if ("0".equals(type) && !TextUtils.isEmpty(id)) {
            ActivityUtils.startActivity(WebViewActivity.getIntent(LoginWebViewActivity.this,
                    "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Agenda?isFromShare=1&id=" + id, ""));
        } else if ("1".equals(type) && !TextUtils.isEmpty(id)) {
            ActivityUtils.startActivity(WebViewActivity.getIntent(LoginWebViewActivity.this,
                    "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Backlog?isFromShare=1&id=" + id, ""));
        }
        finish();
    }
}
