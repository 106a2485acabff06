/*
 * Binds the item_classic_course_more layout. inflate builds the row and passes its root to bind,
 * which resolves a ConstraintLayout Group, an arrow image and two text views by id, in that order.
 * The holder is constructed only when all four exist. Its fields are final, so a caller must bind
 * again to pick up a different view tree.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * item_classic_course_more
 */
public final class ItemClassicCourseMoreBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group draws nothing of its own; a change to its visibility is applied to
     * the views it references in the layout.
     */
    @NonNull
    public final Group groupItem;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    private ItemClassicCourseMoreBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupItem,
                                         @NonNull ImageView ivArrow, @NonNull TextView tvCount,
                                         @NonNull TextView tvName) {
        this.rootView = rootView;
        this.groupItem = groupItem;
        this.ivArrow = ivArrow;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassicCourseMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassicCourseMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; addView below does that, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_classic_course_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassicCourseMoreBinding bind(@NonNull View rootView) {
        // Holds the last id tried, so a break from any check below reports the first missing view
        // rather than a later one.
        int id;
        missingId: {
            id = R.id.group_item;
            Group groupItem = rootView.findViewById(id);
            if (groupItem == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // All four lookups passed; the cast throws ClassCastException if the layout's root is
            // not a ConstraintLayout.
            return new ItemClassicCourseMoreBinding((ConstraintLayout) rootView, groupItem, ivArrow, tvCount, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
