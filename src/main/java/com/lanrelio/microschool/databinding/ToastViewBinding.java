/*
 * Binds the toast_view layout, a LinearLayout root that contains a tv_message TextView. bind
 * exposes the root twice, through getRoot() and as toastLayoutRoot. It requires only tv_message
 * and throws NullPointerException with that id's resource name when it is absent.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class ToastViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout toastLayoutRoot;

    @NonNull
    public final TextView tvMessage;

    private ToastViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toastLayoutRoot,
            @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.toastLayoutRoot = toastLayoutRoot;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached, so this returns the LinearLayout root. It is added to
        // parent below only when attachToParent is true.
        View root = inflater.inflate(R.layout.toast_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastViewBinding bind(@NonNull View rootView) {
        // The root layout itself is also exposed as toastLayoutRoot.
        LinearLayout toastLayoutRoot = (LinearLayout) rootView;
        // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before tv_message is checked.
        int id = R.id.tv_message;
        TextView tvMessage = rootView.findViewById(id);
        if (tvMessage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and toastLayoutRoot are the same object, so getRoot() == toastLayoutRoot holds
        // for every instance.
        return new ToastViewBinding((LinearLayout) rootView, toastLayoutRoot, tvMessage);
    }
}
