/*
 * Binds the item_recommend row, an AppCompatImageView for a class image and a title TextView under
 * a ConstraintLayout. The inflate overloads build the view and delegate to bind. bind finds
 * iv_class_img, then tv_title, and returns a holder only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClassImg;

  @NonNull
  public final TextView tvTitle;

  private ItemRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClassImg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClassImg = ivClassImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the row root, not the parent. That is what bind needs, so
    // attaching is done manually afterwards.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    // The caller must give a non-null parent when asking to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, the code after the block always reports the exact
    // child that was missing, never a later one.
    missingId: {
      id = R.id.iv_class_img;
      AppCompatImageView ivClassImg = rootView.findViewById(id);
      if (ivClassImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the row's top element is not a ConstraintLayout.
      return new ItemRecommendBinding((ConstraintLayout) rootView, ivClassImg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
