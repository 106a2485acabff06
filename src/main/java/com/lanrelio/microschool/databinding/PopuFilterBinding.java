/*
 * Wraps an inflated popu_filter layout so callers can reach its three RecyclerViews, five
 * TextViews and four plain Views through final fields instead of repeated lookups. A caller either
 * uses an inflate overload, which inflates the layout and passes the root to bind, or calls bind
 * directly on a view that already holds this layout. bind looks up the twelve children in a fixed
 * order and throws at the first one that is absent, so any instance it returns has every field
 * non-null. The fields are final, and nothing in the class changes them after construction.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class PopuFilterBinding implements ViewBinding {
    /**
     * This field is private and read only through getRoot. bind fills it with the same view it
     * searched, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvGradle;

    @NonNull
    public final RecyclerView rvSection;

    @NonNull
    public final RecyclerView rvSubject;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfrim;

    @NonNull
    public final TextView tvGradle;

    @NonNull
    public final TextView tvSection;

    @NonNull
    public final TextView tvSubject;

    @NonNull
    public final View view1;

    @NonNull
    public final View viewGrade;

    @NonNull
    public final View viewSection;

    @NonNull
    public final View viewSubject;

    /**
     * The constructor is private, so instances come only from bind, after each argument has been
     * checked against null. Each parameter is stored in the field of the same name, with no
     * further checks.
     */
    private PopuFilterBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvGradle,
            @NonNull RecyclerView rvSection, @NonNull RecyclerView rvSubject, @NonNull TextView tvCancel,
            @NonNull TextView tvConfrim, @NonNull TextView tvGradle, @NonNull TextView tvSection,
            @NonNull TextView tvSubject, @NonNull View view1, @NonNull View viewGrade,
            @NonNull View viewSection, @NonNull View viewSubject) {
        this.rootView = rootView;
        this.rvGradle = rvGradle;
        this.rvSection = rvSection;
        this.rvSubject = rvSubject;
        this.tvCancel = tvCancel;
        this.tvConfrim = tvConfrim;
        this.tvGradle = tvGradle;
        this.tvSection = tvSection;
        this.tvSubject = tvSubject;
        this.view1 = view1;
        this.viewGrade = viewGrade;
        this.viewSection = viewSection;
        this.viewSubject = viewSubject;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent and attachToParent false, so the root stays detached and
        // gets no layout params from a container. The caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed here, even when attachToParent is true. Inflating against parent
        // without attaching still lets the parent supply the root's layout params, and inflate
        // then returns the layout root rather than parent.
        View root = inflater.inflate(R.layout.popu_filter, parent, false);
        if (attachToParent) {
            // Precondition: when attachToParent is true, parent must be non-null, because addView
            // is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuFilterBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its id.
        int id;
        // The labeled block lets each failed lookup jump past the return to the throw below, with
        // id still holding the id that failed. For example, if rv_section is absent, rv_gradle
        // passes, id is set to R.id.rv_section, the break fires, and the message names rv_section.
        missingId: {
            id = R.id.rv_gradle;
            RecyclerView rvGradle = rootView.findViewById(id);
            if (rvGradle == null) {
                break missingId;
            }

            id = R.id.rv_section;
            RecyclerView rvSection = rootView.findViewById(id);
            if (rvSection == null) {
                break missingId;
            }

            id = R.id.rv_subject;
            RecyclerView rvSubject = rootView.findViewById(id);
            if (rvSubject == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confrim;
            TextView tvConfrim = rootView.findViewById(id);
            if (tvConfrim == null) {
                break missingId;
            }

            id = R.id.tv_gradle;
            TextView tvGradle = rootView.findViewById(id);
            if (tvGradle == null) {
                break missingId;
            }

            id = R.id.tv_section;
            TextView tvSection = rootView.findViewById(id);
            if (tvSection == null) {
                break missingId;
            }

            id = R.id.tv_subject;
            TextView tvSubject = rootView.findViewById(id);
            if (tvSubject == null) {
                break missingId;
            }

            id = R.id.view_1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view_grade;
            View viewGrade = rootView.findViewById(id);
            if (viewGrade == null) {
                break missingId;
            }

            id = R.id.view_section;
            View viewSection = rootView.findViewById(id);
            if (viewSection == null) {
                break missingId;
            }

            id = R.id.view_subject;
            View viewSubject = rootView.findViewById(id);
            if (viewSubject == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. Any other root type ends
            // in ClassCastException instead of the missing-view message.
            return new PopuFilterBinding((ConstraintLayout) rootView, rvGradle, rvSection, rvSubject, tvCancel,
                    tvConfrim, tvGradle, tvSection, tvSubject, view1, viewGrade, viewSection, viewSubject);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into a
        // readable name of the form package:id/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
