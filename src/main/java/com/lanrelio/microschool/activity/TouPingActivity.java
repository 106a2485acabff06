/*
 * Screen whose creation is handed entirely to BaseActivity; this class inflates no layout and
 * assigns nothing to its binding field.
 */
package com.lanrelio.microschool.activity;

import android.os.Bundle;

import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.databinding.ActivityToupingBinding;

public class TouPingActivity extends BaseActivity {

    private ActivityToupingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
