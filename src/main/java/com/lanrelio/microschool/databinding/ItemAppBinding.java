/*
 * Binds the image view and name view of the item_app layout under its ConstraintLayout root, using
 * the same inflate-then-bind path that throws on the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivApp;

  @NonNull
  public final TextView tvAppName;

  private ItemAppBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivApp,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes are not turned into
    // layout params. The three-argument overload, given a parent, supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_app;
      // If iv_app is absent, tv_app_name is never looked up and the exception names iv_app.
      AppCompatImageView ivApp = rootView.findViewById(id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ItemAppBinding((ConstraintLayout) rootView, ivApp, tvAppName);
    }
    // For a root where only tv_app_name is missing, id here equals R.id.tv_app_name and the
    // message ends with id/tv_app_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
