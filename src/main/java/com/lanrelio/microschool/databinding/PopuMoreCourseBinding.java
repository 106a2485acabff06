/*
 * Holds the views of the popu_more_course layout (an AppCompatImageView, a RecyclerView and a
 * TextView) in final fields once bind has found them all. Both inflate overloads end in bind,
 * which looks up the three ids in order and throws, naming the first one absent. A returned
 * instance therefore never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class PopuMoreCourseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rvMoreCourse;

    @NonNull
    public final TextView tv1;

    private PopuMoreCourseBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull RecyclerView rvMoreCourse, @NonNull TextView tv1) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvMoreCourse = rvMoreCourse;
        this.tv1 = tv1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuMoreCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuMoreCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied below with addView rather than passed to inflate, so the
        // returned view is always the layout root. parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.popu_more_course, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuMoreCourseBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its id.
        int id;
        // If only tv_1 is missing, the first two lookups pass, id ends as R.id.tv_1, and the break
        // skips the return, so the exception names tv_1.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_more_course;
            RecyclerView rvMoreCourse = rootView.findViewById(id);
            if (rvMoreCourse == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new PopuMoreCourseBinding((ConstraintLayout) rootView, ivClose, rvMoreCourse, tv1);
        }
        // getResourceName turns the id left by the break into its package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
