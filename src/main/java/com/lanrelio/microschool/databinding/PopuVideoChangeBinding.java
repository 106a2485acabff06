/*
 * Binds the popu_video_change layout, whose root is a LinearLayout, so getRoot returns
 * LinearLayout and bind casts to it. bind needs only rv_change and throws NullPointerException
 * with its resource name when that RecyclerView is absent.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class PopuVideoChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvChange;

    private PopuVideoChangeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvChange) {
        this.rootView = rootView;
        this.rvChange = rvChange;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuVideoChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuVideoChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached, and it is added to parent next only if attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popu_video_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuVideoChangeBinding bind(@NonNull View rootView) {
        int id = R.id.rv_change;
        RecyclerView rvChange = rootView.findViewById(id);
        if (rvChange == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root of any type other than LinearLayout makes this cast throw ClassCastException.
        return new PopuVideoChangeBinding((LinearLayout) rootView, rvChange);
    }
}
