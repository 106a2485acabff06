/*
 * Binds the popu_classic_more layout, a ConstraintLayout root that holds an AppCompatImageView,
 * two RecyclerViews, three TextViews and one plain View. Both inflate overloads lead to bind. bind
 * checks the seven ids in a fixed order and throws on the first one absent. The two RecyclerViews
 * and the two semester TextViews are separate fields with matching types, and nothing in this
 * class ties one to the other.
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

@SuppressWarnings("unused")
public final class PopuClassicMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rvMoreCourse1;

    @NonNull
    public final RecyclerView rvMoreCourse2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvSemester1;

    @NonNull
    public final TextView tvSemester2;

    /**
     * A bare View, so only its presence is checked, never its class.
     */
    @NonNull
    public final View viewBottom;

    /**
     * Both RecyclerView parameters and all three TextView parameters are adjacent, so swapping
     * arguments in bind would compile and bind the wrong views.
     */
    private PopuClassicMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvMoreCourse1,
            @NonNull RecyclerView rvMoreCourse2, @NonNull TextView tv1,
            @NonNull TextView tvSemester1, @NonNull TextView tvSemester2,
            @NonNull View viewBottom) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvMoreCourse1 = rvMoreCourse1;
        this.rvMoreCourse2 = rvMoreCourse2;
        this.tv1 = tv1;
        this.tvSemester1 = tvSemester1;
        this.tvSemester2 = tvSemester2;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuClassicMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuClassicMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the inflated root, not parent; the separate addView
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.popu_classic_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuClassicMoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A failed lookup breaks here with id still naming the child that was not found.
        missingId: {
            id = R.id.iv_close;
            // The assignment casts the result to AppCompatImageView, so the id must sit on that
            // class or a subclass; a plain ImageView with this id would throw ClassCastException.
            AppCompatImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_more_course1;
            // rv_more_course1 and rv_more_course2 share a type, so if the layout swapped their
            // ids, the fields would silently swap too.
            RecyclerView rvMoreCourse1 = rootView.findViewById(id);
            if (rvMoreCourse1 == null) {
                break missingId;
            }

            id = R.id.rv_more_course2;
            RecyclerView rvMoreCourse2 = rootView.findViewById(id);
            if (rvMoreCourse2 == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_semester1;
            TextView tvSemester1 = rootView.findViewById(id);
            if (tvSemester1 == null) {
                break missingId;
            }

            id = R.id.tv_semester2;
            TextView tvSemester2 = rootView.findViewById(id);
            if (tvSemester2 == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            View viewBottom = rootView.findViewById(id);
            if (viewBottom == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; the argument order mirrors the
            // constructor.
            return new PopuClassicMoreBinding((ConstraintLayout) rootView, ivClose, rvMoreCourse1,
                    rvMoreCourse2, tv1, tvSemester1, tvSemester2, viewBottom);
        }
        // For example, if both iv_close and view_bottom were missing, the message names only
        // iv_close, because it is checked first of the seven.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
