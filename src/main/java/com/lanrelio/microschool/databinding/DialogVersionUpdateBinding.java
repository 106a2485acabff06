/*
 * Holds the root LinearLayout and five TextViews of the dialog_version_update layout. The layout
 * is inflated through inflate or an existing root is passed to bind, and bind checks each required
 * ID in turn before building the holder. If any view is absent, it throws, so no field of a
 * returned instance is null.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView textUpdate;

  @NonNull
  public final TextView textUpdateContent;

  @NonNull
  public final TextView versionCancelUpdateView;

  @NonNull
  public final TextView versionUpdateView;

  /**
   * Reachable only through bind, which guarantees that all five views were found.
   */
  private DialogVersionUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView line,
      @NonNull TextView textUpdate, @NonNull TextView textUpdateContent,
      @NonNull TextView versionCancelUpdateView, @NonNull TextView versionUpdateView) {
    this.rootView = rootView;
    this.line = line;
    this.textUpdate = textUpdate;
    this.textUpdateContent = textUpdateContent;
    this.versionCancelUpdateView = versionCancelUpdateView;
    this.versionUpdateView = versionUpdateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here. Attaching happens through addView, which
    // fails with a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order. Because id is set before each search, breaking out leaves
    // the ID of the first view that could not be found.
    missingId: {
      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_update;
      TextView textUpdate = rootView.findViewById(id);
      if (textUpdate == null) {
        break missingId;
      }

      id = R.id.text_update_content;
      TextView textUpdateContent = rootView.findViewById(id);
      if (textUpdateContent == null) {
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

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DialogVersionUpdateBinding((LinearLayout) rootView, line, textUpdate,
          textUpdateContent, versionCancelUpdateView, versionUpdateView);
    }
    // For example, if text_update_content is missing, the message names its resource entry, ending
    // in :id/text_update_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
