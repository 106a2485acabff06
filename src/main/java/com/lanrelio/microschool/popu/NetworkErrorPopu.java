/*
 * Inflates the popu_net_error layout, binds it, and wires two text buttons: cancel only hides the
 * popup, while retry hides it and recreates the activity that hosts the tapped view.
 */
package com.lanrelio.microschool.popu;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.databinding.PopuNetErrorBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * 网络连接失败：重试重新打开当前页面，取消关闭弹窗
 */
public class NetworkErrorPopu extends BasePopupWindow {

    public NetworkErrorPopu(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popu_net_error);
        PopuNetErrorBinding binding = PopuNetErrorBinding.bind(view);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before recreate so it is not left attached to the window
                // of the activity being torn down.
                dismiss();
                // 页面重新创建时重新加载；仍无网络时 onStart 会再次弹出
                ActivityUtils.getActivityByContext(v.getContext()).recreate();
            }
        });
        return view;
    }
}
