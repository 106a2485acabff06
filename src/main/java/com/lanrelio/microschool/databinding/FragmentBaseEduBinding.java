/*
 * Binds the fragment_base_edu layout: a ConstraintLayout with a filter image, a RecyclerView, a
 * TextView and a plain View. inflate and bind share one path, and bind resolves all four IDs
 * before building the holder. It throws if any ID is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class FragmentBaseEduBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final RecyclerView rvBaseEdu;

  @NonNull
  public final TextView tvSelected;

  /**
   * Typed as plain View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View view1;

  private FragmentBaseEduBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFilter, @NonNull RecyclerView rvBaseEdu,
      @NonNull TextView tvSelected, @NonNull View view1) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.rvBaseEdu = rvBaseEdu;
    this.tvSelected = tvSelected;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseEduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseEduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply LayoutParams without attaching. Attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_edu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseEduBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is iv_filter, rv_base_edu, tv_selected, then view_1. The first null lookup breaks
    // out with its ID still in id.
    missingId: {
      id = R.id.iv_filter;
      // If the view with this ID is not an AppCompatImageView, the assignment throws
      // ClassCastException instead of reaching the missing-ID path.
      AppCompatImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rv_base_edu;
      RecyclerView rvBaseEdu = rootView.findViewById(id);
      if (rvBaseEdu == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentBaseEduBinding((ConstraintLayout) rootView, ivFilter, rvBaseEdu,
          tvSelected, view1);
    }
    // For example, if rv_base_edu is absent, the message ends with :id/rv_base_edu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
