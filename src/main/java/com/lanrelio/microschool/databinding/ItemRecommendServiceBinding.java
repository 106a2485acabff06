/*
 * Binds the item_recommend_service row: a background AppCompatImageView and a service-name
 * TextView inside a ConstraintLayout. inflate creates the row and forwards it to bind. bind checks
 * iv_bg and then tv_service_name. It builds the binding only if both are found, and otherwise
 * throws a NullPointerException that names the missing resource.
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

public final class ItemRecommendServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final TextView tvServiceName;

  private ItemRecommendServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params, but attaching waits, so the value passed to bind is the
    // inflated row.
    View root = inflater.inflate(R.layout.item_recommend_service, parent, false);
    // attachToParent true assumes parent is non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendServiceBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps to the error lines after the block. If iv_bg is missing,
    // tv_service_name is never searched.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = rootView.findViewById(id);
      if (tvServiceName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new ItemRecommendServiceBinding((ConstraintLayout) rootView, ivBg, tvServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
