/*
 * A ViewPager that never intercepts or consumes touch events, so every swipe reaches the page's
 * own views. Pages change only through setCurrentItem calls.
 */
package com.lanrelio.microschool.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 工作台的 ViewPager：只通过标签切换页面，滑动手势留给页面（日程左右滑动切换周）
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
