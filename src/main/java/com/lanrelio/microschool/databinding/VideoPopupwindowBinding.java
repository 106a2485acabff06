/*
 * Binds the video_popupwindow layout, whose RelativeLayout root holds three SeekBar fields
 * (beishu, liangdu, yinliang) and six ImageView fields. Both inflate overloads end in bind, which
 * looks up all nine ids in a fixed order and throws NullPointerException naming the first one
 * absent. Only a fully resolved tree yields an instance, so callers can use every field without
 * null checks. The binding only holds references and does not set ranges, progress or images on
 * the views.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class VideoPopupwindowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SeekBar beishu;

    @NonNull
    public final ImageView bsmax;

    @NonNull
    public final ImageView bsmin;

    @NonNull
    public final ImageView ldmax;

    @NonNull
    public final ImageView ldmin;

    @NonNull
    public final SeekBar liangdu;

    @NonNull
    public final SeekBar yinliang;

    @NonNull
    public final ImageView ylmax;

    @NonNull
    public final ImageView ylmin;

    /**
     * The constructor is private, so every instance comes from bind with its nine children already
     * checked non-null. The argument order must match the call at the end of bind.
     */
    private VideoPopupwindowBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar beishu,
            @NonNull ImageView bsmax, @NonNull ImageView bsmin, @NonNull ImageView ldmax, @NonNull ImageView ldmin,
            @NonNull SeekBar liangdu, @NonNull SeekBar yinliang, @NonNull ImageView ylmax,
            @NonNull ImageView ylmin) {
        this.rootView = rootView;
        this.beishu = beishu;
        this.bsmax = bsmax;
        this.bsmin = bsmin;
        this.ldmax = ldmax;
        this.ldmin = ldmin;
        this.liangdu = liangdu;
        this.yinliang = yinliang;
        this.ylmax = ylmax;
        this.ylmin = ylmin;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller owns placing getRoot() into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent but not attaching lets the parent supply layout params while
        // this call still returns the RelativeLayout root.
        View root = inflater.inflate(R.layout.video_popupwindow, parent, false);
        if (attachToParent) {
            // This step requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPopupwindowBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its id.
        int id;
        // The lookup order is beishu, bsmax, bsmin, ldmax, ldmin, liangdu, yinliang, ylmax, ylmin.
        // If both bsmin and ylmin are missing, the break fires at bsmin with id = R.id.bsmin, so
        // only bsmin is reported and ylmin is never checked.
        missingId: {
            id = R.id.beishu;
            SeekBar beishu = rootView.findViewById(id);
            if (beishu == null) {
                break missingId;
            }

            id = R.id.bsmax;
            ImageView bsmax = rootView.findViewById(id);
            if (bsmax == null) {
                break missingId;
            }

            id = R.id.bsmin;
            ImageView bsmin = rootView.findViewById(id);
            if (bsmin == null) {
                break missingId;
            }

            id = R.id.ldmax;
            ImageView ldmax = rootView.findViewById(id);
            if (ldmax == null) {
                break missingId;
            }

            id = R.id.ldmin;
            ImageView ldmin = rootView.findViewById(id);
            if (ldmin == null) {
                break missingId;
            }

            id = R.id.liangdu;
            SeekBar liangdu = rootView.findViewById(id);
            if (liangdu == null) {
                break missingId;
            }

            id = R.id.yinliang;
            SeekBar yinliang = rootView.findViewById(id);
            if (yinliang == null) {
                break missingId;
            }

            id = R.id.ylmax;
            ImageView ylmax = rootView.findViewById(id);
            if (ylmax == null) {
                break missingId;
            }

            id = R.id.ylmin;
            ImageView ylmin = rootView.findViewById(id);
            if (ylmin == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root throws
            // ClassCastException here.
            return new VideoPopupwindowBinding((RelativeLayout) rootView, beishu, bsmax, bsmin, ldmax, ldmin, liangdu,
                    yinliang, ylmax, ylmin);
        }
        // This line is reached only by a break. The id it reports is the last one assigned,
        // meaning the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
