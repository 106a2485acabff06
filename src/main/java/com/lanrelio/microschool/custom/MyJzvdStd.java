package com.lanrelio.microschool.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelio.microschool.R;

import cn.jzvd.JzvdStd;

/**
 * 播放器：jz_layout_std 在标准布局上多了提示、站点、镜像和设置
 */
public class MyJzvdStd extends JzvdStd {

    public TextView tishi;
    public TextView tvSite;
    public ImageView videoMirror;
    public ImageView videoSetting;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        tishi = findViewById(R.id.tishi);
        tvSite = findViewById(R.id.tv_site);
        videoMirror = findViewById(R.id.video_mirror);
        videoSetting = findViewById(R.id.video_setting);
    }
}
