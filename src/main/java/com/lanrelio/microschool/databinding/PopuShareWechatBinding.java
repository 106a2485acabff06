/*
 * Binds the popu_share_wechat layout, exposing two AppCompatImageView children, ivMoments and
 * ivWechat, on a ConstraintLayout root. inflate produces the view tree and delegates to bind. bind
 * finds iv_moments and then iv_wechat, throwing for the first one that is missing, so both fields
 * are set on any instance it returns.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class PopuShareWechatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivMoments;

    @NonNull
    public final AppCompatImageView ivWechat;

    private PopuShareWechatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivMoments,
            @NonNull AppCompatImageView ivWechat) {
        this.rootView = rootView;
        this.ivMoments = ivMoments;
        this.ivWechat = ivWechat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuShareWechatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuShareWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached, and it is added to parent afterwards only when
        // attachToParent is true. In that case parent must be non-null.
        View root = inflater.inflate(R.layout.popu_share_wechat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuShareWechatBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its id.
        int id;
        // Example: if iv_moments exists but iv_wechat does not, id ends as R.id.iv_wechat, the
        // break skips construction, and the exception below names iv_wechat.
        missingId: {
            id = R.id.iv_moments;
            AppCompatImageView ivMoments = rootView.findViewById(id);
            if (ivMoments == null) {
                break missingId;
            }

            id = R.id.iv_wechat;
            AppCompatImageView ivWechat = rootView.findViewById(id);
            if (ivWechat == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new PopuShareWechatBinding((ConstraintLayout) rootView, ivMoments, ivWechat);
        }
        // The id left by the break is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
