package com.lanrelio.microschool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.databinding.ActivityClassicResourcePalyBinding;

/**
 * Function:精品课资源播放界面
 */
public class ClassicResourcePlayActivity extends BaseActivity {
    private ActivityClassicResourcePalyBinding binding;

    public static Intent getIntent(Context context, String id, String pointId) {
        Intent intent = new Intent(context, ClassicResourcePlayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pointId", pointId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClassicResourcePalyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
