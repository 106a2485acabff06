package com.lanrelio.microschool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.databinding.ActivityResourcePalyBinding;

/**
 * Function:课程教学资源播放界面
 */
public class ResourcePlayActivity extends BaseActivity {
    private ActivityResourcePalyBinding binding;

    public static Intent getIntent(Context context, String resourceId) {
        Intent intent = new Intent(context, ResourcePlayActivity.class);
        intent.putExtra("resourceId", resourceId);
        return intent;
    }

    public static Intent getIntent(Context context, String resourceId, String pointId) {
        Intent intent = getIntent(context, resourceId);
        intent.putExtra("pointId", pointId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResourcePalyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
