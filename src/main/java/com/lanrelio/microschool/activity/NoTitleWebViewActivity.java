/*
 * Shows the same web page screen as its base class but hides the toolbar; this happens after
 * super.onCreate, because the toolbar is looked up only once the base setup has set the content
 * view.
 */
package com.lanrelio.microschool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrelio.microschool.R;

/**
 * Function:无标题栏的网页界面，设置与 JS 接口同 WebViewActivity
 */
public class NoTitleWebViewActivity extends WebViewActivity {

    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, NoTitleWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.toolbar).setVisibility(View.GONE);
    }
}
