/*
 * Binds the popu_net_error layout, exposing a Guideline and three TextViews (tv1, tvCancel and
 * tvRetry) as final fields. inflate builds the view tree and passes its root to bind. bind
 * resolves the four ids in turn and stops at the first missing one by throwing
 * NullPointerException with that id's resource name. A call to bind that returns has therefore
 * found all four views under one ConstraintLayout root.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class PopuNetErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvRetry;

    /**
     * The constructor stores the views that bind has already checked and does not validate them
     * again, which is why it stays private.
     */
    private PopuNetErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline, @NonNull TextView tv1,
            @NonNull TextView tvCancel, @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.tv1 = tv1;
        this.tvCancel = tvCancel;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so this call returns the layout root. Attaching, if
        // requested, happens in the next step.
        View root = inflater.inflate(R.layout.popu_net_error, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuNetErrorBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its id.
        int id;
        // Lookups run in the order guideline, tv_1, tv_cancel, tv_retry. Because id is reassigned
        // before each one, a break always leaves it naming the view that failed.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = rootView.findViewById(id);
            if (tvRetry == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new PopuNetErrorBinding((ConstraintLayout) rootView, guideline, tv1, tvCancel, tvRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
