/*
 * Subclass of the JzvdStd video player that adds no behaviour; its two constructors let it be
 * built in code or declared in XML layouts.
 */
package com.lanrelio.microschool.custom;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 播放器：jz_layout_std 在标准布局上多了提示、站点、镜像和设置
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
