/*
 * Builds a plain Dialog themed by R.style.CustomDialog around a view the caller inflated.
 */
package com.lanrelio.microschool.http;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lanrelio.microschool.R;

/**
 * 以 contentView 为内容的对话框；调用方设置是否可取消并 show
 */
public class DialogFactory {

    /**
     * Each call returns a new, unshown dialog, so callers keep the instance to dismiss it.
     */
    public static Dialog createDialog(Context context, View contentView) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(contentView);
        return dialog;
    }
}
