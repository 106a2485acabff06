/*
 * Gives typed access to six views of the dialog_update layout, whose root is a ConstraintLayout.
 * Both inflate overloads end in bind, and bind can also be called on a hierarchy inflated
 * elsewhere. bind either returns a holder in which every view reference is non-null or throws, so
 * callers never check the fields for null.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textUpdate;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView versionCancelUpdateView;

  @NonNull
  public final TextView versionUpdateView;

  /**
   * Private, so instances come only from bind, after it has found all six views.
   */
  private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTop, @NonNull ScrollView scrollView2,
      @NonNull TextView textUpdate, @NonNull TextView tvHint,
      @NonNull TextView versionCancelUpdateView, @NonNull TextView versionUpdateView) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.scrollView2 = scrollView2;
    this.textUpdate = textUpdate;
    this.tvHint = tvHint;
    this.versionCancelUpdateView = versionCancelUpdateView;
    this.versionUpdateView = versionUpdateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies LayoutParams and addView
    // below does the attaching. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching. When a view is absent, the break leaves id
    // holding the first missing view, and the later lookups are skipped.
    missingId: {
      id = R.id.iv_top;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.text_update;
      TextView textUpdate = rootView.findViewById(id);
      if (textUpdate == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.version_cancel_update_view;
      TextView versionCancelUpdateView = rootView.findViewById(id);
      if (versionCancelUpdateView == null) {
        break missingId;
      }

      id = R.id.version_update_view;
      TextView versionUpdateView = rootView.findViewById(id);
      if (versionUpdateView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new DialogUpdateBinding((ConstraintLayout) rootView, ivTop, scrollView2, textUpdate,
          tvHint, versionCancelUpdateView, versionUpdateView);
    }
    // Turns the numeric ID into its resource name for the message, so a missing tv_hint is
    // reported as the package name followed by :id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
