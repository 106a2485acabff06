/*
 * Wraps the root of R.layout.activity_touping as a ConstraintLayout. There are no child lookups,
 * so bind only checks the root for null and casts it.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * Binding for R.layout.activity_touping, a layout with no child views.
 */
public final class ActivityToupingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityToupingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToupingBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent only on request; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_touping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToupingBinding bind(@NonNull View rootView) {
    // With no child ids to report, a null root gives an exception naming only the rootView
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityToupingBinding((ConstraintLayout) rootView);
  }
}
