/*
 * Binds the item_base_edu layout to typed references. inflate builds the view tree and hands its
 * root to bind. bind looks up seven child views by id and, only if all are found, passes them with
 * the ConstraintLayout root to the private constructor. Callers either inflate a fresh row or bind
 * one that already exists, then read the public fields; getRoot returns the row's top view for
 * placing into a container.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * item_base_edu
 */
public final class ItemBaseEduBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, so the ViewBinding contract always sees the
     * exact root that bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCourseTime;

    @NonNull
    public final AppCompatImageView ivCourseType;

    @NonNull
    public final AppCompatImageView ivSubject;

    @NonNull
    public final TextView tvCourseTime;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvSubject;

    @NonNull
    public final TextView tvType;

    /**
     * Private so that every instance comes from bind, which has already checked each argument for
     * null.
     */
    private ItemBaseEduBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCourseTime,
                               @NonNull AppCompatImageView ivCourseType, @NonNull AppCompatImageView ivSubject,
                               @NonNull TextView tvCourseTime, @NonNull TextView tvInfo, @NonNull TextView tvSubject,
                               @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivCourseTime = ivCourseTime;
        this.ivCourseType = ivCourseType;
        this.ivSubject = ivSubject;
        this.tvCourseTime = tvCourseTime;
        this.tvInfo = tvInfo;
        this.tvSubject = tvSubject;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBaseEduBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBaseEduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, so parent
        // only supplies layout parameters here and the explicit addView below does the attaching;
        // a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_base_edu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBaseEduBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first missing view
        // in the order the lookups run.
        int id;
        // Any failed lookup leaves this block early and falls through to the exception; reaching
        // the return means all seven views exist.
        missingId: {
            id = R.id.iv_course_time;
            AppCompatImageView ivCourseTime = rootView.findViewById(id);
            if (ivCourseTime == null) {
                break missingId;
            }

            id = R.id.iv_course_type;
            AppCompatImageView ivCourseType = rootView.findViewById(id);
            if (ivCourseType == null) {
                break missingId;
            }

            id = R.id.iv_subject;
            AppCompatImageView ivSubject = rootView.findViewById(id);
            if (ivSubject == null) {
                break missingId;
            }

            id = R.id.tv_course_time;
            TextView tvCourseTime = rootView.findViewById(id);
            if (tvCourseTime == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_subject;
            TextView tvSubject = rootView.findViewById(id);
            if (tvSubject == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new ItemBaseEduBinding((ConstraintLayout) rootView, ivCourseTime, ivCourseType, ivSubject,
                    tvCourseTime, tvInfo, tvSubject, tvType);
        }
        // For example, if only tv_info is absent, the first four lookups succeed, id still holds
        // R.id.tv_info at the break, and the message carries that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
