/*
 * Binds the item_resource_recommend row: a course picture, a course title and an info TextView
 * inside a ConstraintLayout. Both inflate paths funnel into bind, which resolves the three
 * children in order. It returns a holder with every field set, or throws a NullPointerException
 * naming the first missing id. The views are exposed as public final fields for the caller to
 * fill.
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

public final class ItemResourceRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoursePic;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvInfo;

  private ItemResourceRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCoursePic, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivCoursePic = ivCoursePic;
    this.tvCourseTitle = tvCourseTitle;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated row as the result, so bind searches the row and not the
    // parent's subtree.
    View root = inflater.inflate(R.layout.item_resource_recommend, parent, false);
    // The caller is responsible for a non-null parent when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_course_pic, tv_course_title, tv_info. For example, a layout lacking only
    // tv_info passes the first two lookups and then breaks with id set to tv_info.
    missingId: {
      id = R.id.iv_course_pic;
      AppCompatImageView ivCoursePic = rootView.findViewById(id);
      if (ivCoursePic == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ItemResourceRecommendBinding((ConstraintLayout) rootView, ivCoursePic,
          tvCourseTitle, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
