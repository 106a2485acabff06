/*
 * Gives typed access to the views of R.layout.activity_home_page: three image views, three labels
 * and three plain views under a ConstraintLayout root. inflate creates the layout and passes it to
 * bind. bind looks up each view by id and throws at once if any is absent, so the public fields
 * are never null.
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

/**
 * Binding for R.layout.activity_home_page: the three bottom tabs and the touch views over them.
 */
public final class ActivityHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMe;

  @NonNull
  public final AppCompatImageView ivStudy;

  @NonNull
  public final AppCompatImageView ivWorkbench;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvStudy;

  @NonNull
  public final TextView tvWorkbench;

  @NonNull
  public final View viewMe;

  @NonNull
  public final View viewStudy;

  @NonNull
  public final View viewWork;

  /**
   * The constructor is private, so instances come only from bind, which has checked every view
   * first.
   */
  private ActivityHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMe, @NonNull AppCompatImageView ivStudy,
      @NonNull AppCompatImageView ivWorkbench, @NonNull TextView tvMe, @NonNull TextView tvStudy,
      @NonNull TextView tvWorkbench, @NonNull View viewMe, @NonNull View viewStudy,
      @NonNull View viewWork) {
    this.rootView = rootView;
    this.ivMe = ivMe;
    this.ivStudy = ivStudy;
    this.ivWorkbench = ivWorkbench;
    this.tvMe = tvMe;
    this.tvStudy = tvStudy;
    this.tvWorkbench = tvWorkbench;
    this.viewMe = viewMe;
    this.viewStudy = viewStudy;
    this.viewWork = viewWork;
  }

  /**
   * The root is returned as a ConstraintLayout rather than a plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form has no parent, so the root gets no layout params from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the returned view is always the layout
    // root and never the parent. Attaching is done separately below, and asking for it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null test, so breaking out of the labelled block
    // leaves id naming the first missing view. Views after it are not looked up.
    missingId: {
      id = R.id.iv_me;
      AppCompatImageView ivMe = rootView.findViewById(id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.iv_study;
      AppCompatImageView ivStudy = rootView.findViewById(id);
      if (ivStudy == null) {
        break missingId;
      }

      id = R.id.iv_workbench;
      AppCompatImageView ivWorkbench = rootView.findViewById(id);
      if (ivWorkbench == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = rootView.findViewById(id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_study;
      TextView tvStudy = rootView.findViewById(id);
      if (tvStudy == null) {
        break missingId;
      }

      id = R.id.tv_workbench;
      TextView tvWorkbench = rootView.findViewById(id);
      if (tvWorkbench == null) {
        break missingId;
      }

      id = R.id.view_me;
      View viewMe = rootView.findViewById(id);
      if (viewMe == null) {
        break missingId;
      }

      id = R.id.view_study;
      View viewStudy = rootView.findViewById(id);
      if (viewStudy == null) {
        break missingId;
      }

      id = R.id.view_work;
      View viewWork = rootView.findViewById(id);
      if (viewWork == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new ActivityHomePageBinding((ConstraintLayout) rootView, ivMe, ivStudy, ivWorkbench,
          tvMe, tvStudy, tvWorkbench, viewMe, viewStudy, viewWork);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_me yields a message
    // ending in com.lanrelio.microschool:id/tv_me.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
