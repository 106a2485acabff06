package com.lanrelio.microschool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelio.microschool.base.BaseFragment;
import com.lanrelio.microschool.databinding.FragmentWorkBinding;

/**
 * 工作台：日程、待办与工作台页面
 */
public class WorkFragment extends BaseFragment {

    private FragmentWorkBinding binding;

    public WorkFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentWorkBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
