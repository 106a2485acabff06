/*
 * Shows a launch screen that counts down on a label and then opens HomePageActivity, unless the
 * user taps the label to go there at once. A Handler re-posts message 100 to itself every second
 * to drive the countdown. The isJump flag and the clearing of the handler in onDestroy keep the
 * two paths from both opening the home screen.
 */
package com.lanrelio.microschool.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.databinding.ActivityLunchBinding;
import com.lanrelio.microschool.utils.AbSharedUtil;

public class LunchActivity extends BaseActivity {
    private ActivityLunchBinding binding;

    /**
     * Seconds left in the countdown. With a start of 2, the label reads 2S, then 1S, and the jump
     * happens on the third tick, about three seconds after start.
     */
    private int countTime = 2;
    private boolean isJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        AbSharedUtil.putString(getApplicationContext(), "language", "zh");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick, so the handler cannot open the home screen after this activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        handler.sendEmptyMessageDelayed(100, 1000);
        binding.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before starting the home screen so that a tick already queued takes no
                // second jump.
                isJump = true;
                ActivityUtils.startActivity(LunchActivity.this, HomePageActivity.class);
                LunchActivity.this.finish();
            }
        });
    }

    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100 && countTime != 0) {
                binding.tvTime.setText(String.format("%dS 跳过", countTime));
                handler.sendEmptyMessageDelayed(100, 1000);
                countTime--;
            } else {
                if (!isJump) {
                    ActivityUtils.startActivity(LunchActivity.this, HomePageActivity.class);
                    LunchActivity.this.finish();
                }
            }
        }
    };
}
