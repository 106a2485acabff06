/*
 * Binds the item_classic_resource layout. inflate creates the row and hands it to bind, which
 * finds the download and share icons, a RelativeLayout list container and a name text view, then
 * wraps them with the ConstraintLayout root. Any absent view stops binding with a
 * NullPointerException naming it, so callers never receive a partly filled holder.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * item_classic_resource
 */
public final class ItemClassicResourceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final AppCompatImageView ivShare;

    /**
     * Typed as RelativeLayout, so the assignment from findViewById in bind throws
     * ClassCastException if the view with id rlyt_list is some other type.
     */
    @NonNull
    public final RelativeLayout rlytList;

    @NonNull
    public final TextView tvName;

    private ItemClassicResourceBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivShare,
                                       @NonNull RelativeLayout rlytList, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivDownload = ivDownload;
        this.ivShare = ivShare;
        this.rlytList = rlytList;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassicResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassicResourceBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout parameters; the explicit addView keeps attaching optional
        // and needs a non-null parent when it is requested.
        View root = inflater.inflate(R.layout.item_classic_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassicResourceBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and each failure breaks out with id still set, so only the
        // first missing view is reported even if several are absent.
        missingId: {
            id = R.id.iv_download;
            AppCompatImageView ivDownload = rootView.findViewById(id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.rlyt_list;
            RelativeLayout rlytList = rootView.findViewById(id);
            if (rlytList == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemClassicResourceBinding((ConstraintLayout) rootView, ivDownload, ivShare, rlytList, tvName);
        }
        // Turns the numeric id into its resource name so the message is readable, for example the
        // name of iv_share when that lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
