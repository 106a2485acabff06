/*
 * Binds the popu_schedule layout, whose only required child is a Banner view from the
 * com.youth.banner library. With a single lookup, bind uses a plain null check rather than a
 * labeled block. It throws NullPointerException naming the id when the banner is absent; otherwise
 * it wraps the ConstraintLayout root and the banner.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;
import com.youth.banner.Banner;

public final class PopuScheduleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    private PopuScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToRoot false keeps the return value as the layout
        // root. Attaching, when asked for, happens in the next step and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.popu_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuScheduleBinding bind(@NonNull View rootView) {
        int id = R.id.banner;
        Banner banner = rootView.findViewById(id);
        if (banner == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new PopuScheduleBinding((ConstraintLayout) rootView, banner);
    }
}
