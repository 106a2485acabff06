/*
 * Binds the item_classic_course layout, a ConstraintLayout row holding one image view and one
 * title text view. inflate creates the tree and delegates to bind, which checks that both children
 * exist before building the holder, and getRoot returns the row for placing into a container.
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
 * item_classic_course
 */
public final class ItemClassicCourseBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCourse;

    @NonNull
    public final TextView tvTitle;

    private ItemClassicCourseBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppCompatImageView ivCourse, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCourse = ivCourse;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassicCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassicCourseBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so parent only shapes the layout parameters;
        // attachToParent true with a null parent fails at that call.
        View root = inflater.inflate(R.layout.item_classic_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassicCourseBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the exception reports whichever of iv_course or tv_title
        // was checked first and not found.
        int id;
        missingId: {
            id = R.id.iv_course;
            AppCompatImageView ivCourse = rootView.findViewById(id);
            if (ivCourse == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; a root that is not a ConstraintLayout
            // throws ClassCastException at this cast.
            return new ItemClassicCourseBinding((ConstraintLayout) rootView, ivCourse, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
