/*
 * Shows the app's total cache size on a label and clears the cache when the label is tapped. After
 * clearing, it reads the size again so the label shows the new state. Both size reads go through
 * CacheDataManager.
 */
package com.lanrelio.microschool.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.databinding.ActivityNewpageBinding;
import com.lanrelio.microschool.utils.CacheDataManager;

public class NewPageActivity extends BaseActivity {
    private ActivityNewpageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewpageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }
    private void initView() {
        try {
            // The size read can throw, so it is wrapped. On failure the label keeps whatever text
            // the layout gave it.
            binding.tvCache.setText("缓存大小："+ CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs before the toast and the second read, so that read sees the
                // emptied cache.
                CacheDataManager.clearAllCache(NewPageActivity.this);
                ToastUtils.make()
                        .setTextColor(getResources().getColor(R.color.white))
                        .setBgColor(getResources().getColor(R.color.toast_bg))
                        .setGravity(Gravity.CENTER,0,0)
                        .show("清除缓存成功");
                try {
                    binding.tvCache.setText("缓存大小："+ CacheDataManager.getTotalCacheSize(NewPageActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
