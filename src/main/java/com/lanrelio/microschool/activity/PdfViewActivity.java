/*
 * Opens a PDF from a local file path passed in the launching intent and shows it under a title.
 * getIntent builds that intent, and onCreate reads both extras before loading the viewer.
 */
package com.lanrelio.microschool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.databinding.ActivityPdfviewerBinding;

import java.io.File;

public class PdfViewActivity extends BaseActivity {
    private ActivityPdfviewerBinding binding;

    /**
     * The value passed as filePath is stored as the "url" extra and later opened as a local file
     * path.
     */
    public static Intent getIntent(Context context, String filePath, String title){
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra("url",filePath);
        intent.putExtra("title",title);
        return intent;
    }

    private String title;
    private String resUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfviewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        // initData must run first because initView uses title and resUrl. If the url extra is
        // missing, new File(null) throws NullPointerException.
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        resUrl = intent.getStringExtra("url");
    }

    private void initView() {
        binding.tvTitle.setText(title);
        // The path is opened as a file on the device, and the viewer loads it with its default
        // settings.
        binding.pdfView.fromFile(new File(resUrl))
                .load();

    }
}
