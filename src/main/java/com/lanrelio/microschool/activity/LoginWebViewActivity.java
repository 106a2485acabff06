package com.lanrelio.microschool.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Function:登录界面
 */
public class LoginWebViewActivity extends WebViewActivity {

    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, LoginWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent getIntent(Context context, String url, String title, String type, String id) {
        Intent intent = getIntent(context, url, title);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        return intent;
    }
}
