/*
 * Binds the fragment_classic_course layout: a ConstraintLayout holding a plain View, a filter
 * image, a RecyclerView and a TextView. Callers inflate through inflate or pass a root to bind.
 * bind finds all four views or throws, so no returned field is null.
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

public final class FragmentClassicCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts whatever view type holds this ID.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView tvSelected;

  private FragmentClassicCourseBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull AppCompatImageView ivFilter, @NonNull RecyclerView rvCourse,
      @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivFilter = ivFilter;
    this.rvCourse = rvCourse;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassicCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassicCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here. addView does the attaching and throws a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_classic_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassicCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups follow field order: bottom, iv_filter, rv_course, tv_selected. id always holds
    // the ID being searched, so the break leaves the first missing one.
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      // A view with this ID that is not an AppCompatImageView makes the assignment throw
      // ClassCastException rather than break.
      AppCompatImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView rvCourse = rootView.findViewById(id);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentClassicCourseBinding((ConstraintLayout) rootView, bottom, ivFilter,
          rvCourse, tvSelected);
    }
    // For example, a missing rv_course produces a message ending in :id/rv_course.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
