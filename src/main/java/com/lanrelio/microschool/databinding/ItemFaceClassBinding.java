/*
 * Binds the item_face_class layout. inflate builds the row and passes it to bind, which resolves
 * eight children under a ConstraintLayout root: two AppCompatImageView views, two ImageView images
 * and four text views, in the order the fields are declared. The holder is created only when every
 * lookup succeeds; otherwise a NullPointerException names the first id not found.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * item_face_class
 */
public final class ItemFaceClassBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iv;

    @NonNull
    public final AppCompatImageView ivEye;

    /**
     * Declared as ImageView, so the views with ids iv_pic and iv_play may be any ImageView
     * subclass, while iv and iv_eye must be AppCompatImageView instances or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final TextView tvSeeNumber;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    private ItemFaceClassBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iv,
                                 @NonNull AppCompatImageView ivEye, @NonNull ImageView ivPic, @NonNull ImageView ivPlay,
                                 @NonNull TextView tvSeeNumber, @NonNull TextView tvTime, @NonNull TextView tvTitle,
                                 @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivEye = ivEye;
        this.ivPic = ivPic;
        this.ivPlay = ivPlay;
        this.tvSeeNumber = tvSeeNumber;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaceClassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller decides where and when to add the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaceClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater is never asked to attach; addView below does it, and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_face_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaceClassBinding bind(@NonNull View rootView) {
        // Holds the id being resolved, so after a break it is the id of the first missing view.
        int id;
        missingId: {
            // iv is checked first, so a layout missing it reports iv even if later views are
            // absent too.
            id = R.id.iv;
            AppCompatImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_eye;
            AppCompatImageView ivEye = rootView.findViewById(id);
            if (ivEye == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.tv_see_number;
            TextView tvSeeNumber = rootView.findViewById(id);
            if (tvSeeNumber == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = rootView.findViewById(id);
            if (tvUnit == null) {
                break missingId;
            }

            // Reached only with all eight views found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ItemFaceClassBinding((ConstraintLayout) rootView, iv, ivEye, ivPic, ivPlay, tvSeeNumber, tvTime,
                    tvTitle, tvUnit);
        }
        // Converts the stored id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
