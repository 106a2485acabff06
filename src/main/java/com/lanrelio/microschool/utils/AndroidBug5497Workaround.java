/*
 * Keeps a full-screen activity's content above the soft keyboard by resizing it by hand.
 * assistActivity attaches a global layout listener to the first child of android.R.id.content. On
 * each layout pass where the visible frame changed, the child's height becomes the frame's bottom
 * when the frame has shrunk by more than a quarter of the root height, and the full root height
 * otherwise.
 */
package com.lanrelio.microschool.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（透明状态栏）时 adjustResize 不生效：软键盘弹出后按可见区域调整内容高度
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass always sets a height.
     */
    private int usableHeightPrevious;

    /**
     * Call after setContentView so the content frame already has a child; the layout listener
     * keeps the instance reachable, so the result need not be stored.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // The cast holds because children of the content FrameLayout carry
        // FrameLayout.LayoutParams.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // 内容从屏幕顶端开始绘制，可用高度即可见区域的底边
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // With a 2000-pixel root and a visible bottom of 1200, the difference of 800 exceeds
            // 500, so the height becomes 1200; a bottom of 1900 gives 100, and the full 2000 is
            // kept.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Remembered so later passes with an unchanged frame, including the one requestLayout
            // triggers, do nothing.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
