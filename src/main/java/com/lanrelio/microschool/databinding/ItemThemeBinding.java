/*
 * Binds the item_theme row, a ConstraintLayout containing a single ImageView, ivTheme. inflate
 * creates the row and delegates to bind. bind returns the holder only if iv_theme exists, and
 * otherwise throws a NullPointerException naming that id.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class ItemThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTheme;

  private ItemThemeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTheme) {
    this.rootView = rootView;
    this.ivTheme = ivTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflated row itself is returned, which is the view bind must receive.
    View root = inflater.inflate(R.layout.item_theme, parent, false);
    // The flag set to true requires a non-null parent, because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBinding bind(@NonNull View rootView) {
    int id;
    // If the only lookup fails, the break skips the constructor and the stored id names the
    // missing view in the message.
    missingId: {
      id = R.id.iv_theme;
      ImageView ivTheme = rootView.findViewById(id);
      if (ivTheme == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new ItemThemeBinding((ConstraintLayout) rootView, ivTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
