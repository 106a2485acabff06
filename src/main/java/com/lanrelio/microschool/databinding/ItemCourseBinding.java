/*
 * Binds the item_course layout, a ConstraintLayout row with a course picture, a playing indicator,
 * and progress and title text. inflate builds the tree, bind checks and collects the four
 * children, and the resulting holder exposes them as final fields beside getRoot.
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
 * item_course
 */
public final class ItemCourseBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCoursePic;

    @NonNull
    public final AppCompatImageView ivPlaying;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTitle;

    private ItemCourseBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCoursePic,
                              @NonNull AppCompatImageView ivPlaying, @NonNull TextView tvProgress,
                              @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCoursePic = ivCoursePic;
        this.ivPlaying = ivPlaying;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater creates no layout parameters from the root's XML
        // attributes, so the row gets whatever its eventual container assigns.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attaching is deferred to addView below, so the same path serves attached and detached
        // rows; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseBinding bind(@NonNull View rootView) {
        // Records which id is being resolved so the exception after the block can name it.
        int id;
        missingId: {
            id = R.id.iv_course_pic;
            AppCompatImageView ivCoursePic = rootView.findViewById(id);
            if (ivCoursePic == null) {
                break missingId;
            }

            id = R.id.iv_playing;
            AppCompatImageView ivPlaying = rootView.findViewById(id);
            if (ivPlaying == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; a root that is not a ConstraintLayout
            // fails at the cast with ClassCastException.
            return new ItemCourseBinding((ConstraintLayout) rootView, ivCoursePic, ivPlaying, tvProgress, tvTitle);
        }
        // Runs only after a break, when id holds the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
