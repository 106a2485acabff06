/*
 * Binds the popu_search_hint layout, a ConstraintLayout root holding one RecyclerView exposed as
 * rvList. Either inflate overload inflates the layout and passes its root to bind. bind checks for
 * rv_list and throws with that id's resource name if it is absent.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class PopuSearchHintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    private PopuSearchHintBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuSearchHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is left detached, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuSearchHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popu_search_hint, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuSearchHintBinding bind(@NonNull View rootView) {
        int id = R.id.rv_list;
        RecyclerView rvList = rootView.findViewById(id);
        if (rvList == null) {
            // getResourceName gives the readable package:id/rv_list form rather than the raw
            // integer, so the message identifies the view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PopuSearchHintBinding((ConstraintLayout) rootView, rvList);
    }
}
