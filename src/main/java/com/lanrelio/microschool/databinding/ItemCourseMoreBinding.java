/*
 * Binds the item_course_more layout, the largest row here. bind resolves two ConstraintLayout
 * Groups, the arrow, picture and playing images, four text views and a bottom view, eleven lookups
 * in all, and builds the holder only if every one succeeds. inflate creates the tree and funnels
 * into bind, so both entry points share the same checks. The two groups let callers switch whole
 * sets of views together by setting visibility on the Group rather than on each view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * item_course_more
 */
public final class ItemCourseMoreBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Changing a Group's visibility applies to every view it references, so visibility set
     * directly on those member views can be overridden by the group.
     */
    @NonNull
    public final Group groupItem;

    @NonNull
    public final Group groupVideo;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivCoursePic;

    /**
     * Declared as ImageView, so any ImageView subclass with id iv_playing binds here, unlike
     * ivCoursePic, which must be an AppCompatImageView.
     */
    @NonNull
    public final ImageView ivPlaying;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so any widget carrying id view_bottom satisfies the lookup.
     */
    @NonNull
    public final View viewBottom;

    private ItemCourseMoreBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupItem,
                                  @NonNull Group groupVideo, @NonNull ImageView ivArrow,
                                  @NonNull AppCompatImageView ivCoursePic, @NonNull ImageView ivPlaying,
                                  @NonNull TextView tvCount, @NonNull TextView tvInfo, @NonNull TextView tvName,
                                  @NonNull TextView tvProgress, @NonNull TextView tvTitle,
                                  @NonNull View viewBottom) {
        this.rootView = rootView;
        this.groupItem = groupItem;
        this.groupVideo = groupVideo;
        this.ivArrow = ivArrow;
        this.ivCoursePic = ivCoursePic;
        this.ivPlaying = ivPlaying;
        this.tvCount = tvCount;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The inflater never attaches; addView below does so when asked, and then parent must not
        // be null.
        View root = inflater.inflate(R.layout.item_course_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseMoreBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it identifies the first missing view.
        int id;
        // Eleven checks run in a fixed order; for example, if both tv_count and tv_title are
        // absent, the break at tv_count happens first and only that id is reported.
        missingId: {
            id = R.id.group_item;
            Group groupItem = rootView.findViewById(id);
            if (groupItem == null) {
                break missingId;
            }

            id = R.id.group_video;
            Group groupVideo = rootView.findViewById(id);
            if (groupVideo == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_course_pic;
            AppCompatImageView ivCoursePic = rootView.findViewById(id);
            if (ivCoursePic == null) {
                break missingId;
            }

            id = R.id.iv_playing;
            ImageView ivPlaying = rootView.findViewById(id);
            if (ivPlaying == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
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

            id = R.id.view_bottom;
            View viewBottom = rootView.findViewById(id);
            if (viewBottom == null) {
                break missingId;
            }

            // Reached only with every view non-null; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ItemCourseMoreBinding((ConstraintLayout) rootView, groupItem, groupVideo, ivArrow, ivCoursePic,
                    ivPlaying, tvCount, tvInfo, tvName, tvProgress, tvTitle, viewBottom);
        }
        // Resolves the stored id to its resource name for the message before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
